/*
 * Shows one beach photo thumbnail and opens ShowPhotoActivity when it is tapped. bind loads the
 * reduced image into the view and stores the full-size URL. onClick passes that URL along with the
 * title that was fixed when the holder was created.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import timber.log.Timber;

class BeachPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    private ImageView image;
    private String    title;
    private String    url;

    public BeachPhotoViewHolder(View itemView, String title)
    {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.image);
        image.setOnClickListener(this);
        this.title = title;
    }


    public void bind(String beachImageName, String beachImageUrl)
    {
        url = beachImageUrl;

        Timber.d("Loading image %s", beachImageName);
        RequestCreator creator = Picasso.with(itemView.getContext()).load(beachImageName);
        // fit waits until the ImageView is measured and resizes the image to its bounds;
        // centerCrop then fills those bounds and cuts off whatever overflows.
        creator.fit();
        creator.centerCrop();
        creator.into(image);

    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(itemView.getContext(), ShowPhotoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titol", title);
        itemView.getContext().startActivity(intent);
    }
}
