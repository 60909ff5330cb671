/*
 * Lists a beach's photos from the JSON array of image names stored on the beach. loadImages
 * rebuilds the name list, toggles the empty view and refreshes the list. Each row prefixes the
 * same name with the reduced-image base path for display and with the full-image base path for the
 * tap target.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class BeachPhotosAdapter extends RecyclerView.Adapter<BeachPhotoViewHolder>
{
    private List<String> images = new ArrayList<>();
    private Platja       beach;
    private Context      context;
    private View         emptyView;

    public BeachPhotosAdapter(Platja beach, Context context, View emptyView)
    {
        this.beach = beach;
        this.emptyView = emptyView;
        this.context = context;

        // Runs from the constructor, so emptyView must already be assigned, which it is just
        // above.
        loadImages();
    }

    @Override
    public void onBindViewHolder(BeachPhotoViewHolder holder, int position)
    {
        String beachImageName = images.get(position);

        holder.bind(beach.getBaseImatgeReduidaPath() + beachImageName, beach.getBaseImatgePath() + beachImageName);
    }

    public void loadImages()
    {
        // Clearing first makes a repeated call to loadImages replace the list rather than append
        // to it.
        images.clear();
        String imatgesPlatja = beach.getImatges();
        if (imatgesPlatja != null)
        {
            try
            {

                JsonElement jelement = new JsonParser().parse(imatgesPlatja);
                JsonArray   jarray   = jelement.getAsJsonArray();
                // For example, ["a.jpg","b.jpg"] gives two rows. A parse error is logged and keeps
                // only the names read before it, so a value that is not an array gives no rows.
                for (JsonElement jsonElement : jarray)
                {
                    String imageName = jsonElement.getAsString();
                    images.add(imageName);
                }

            } catch (Exception e)
            {
                Timber.e(e, "Error parsing imatges platges");
            }
        }
        // INVISIBLE rather than GONE keeps the empty view's space in the layout when photos exist.
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.INVISIBLE);

        Timber.d("Beach images %s", images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return images.size();
    }

    @Override
    public BeachPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_beach_detail_photos_photo, parent, false);
        return new BeachPhotoViewHolder(v, beach.getNom());
    }
}
