/*
 * Fills one beach row with the name, the coast, an image, and four state indicators, each taken
 * from PlatgesUtils as an icon and a text. The constructor calls ButterKnife.bind, which fills the
 * annotated fields through BeachRowVH_ViewBinding, so every view is ready before bind is called.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class BeachRowVH extends RecyclerView.ViewHolder
{
    @BindView(R.id.beachImage)
    ImageView beachImage;

    @BindView(R.id.beachName)
    TextView beachName;

    @BindView(R.id.beachLocation)
    TextView beachLocationName;

    @BindView(R.id.beachFlag)
    ImageView beachFlag;

    @BindView(R.id.beachFlagName)
    TextView beachFlagText;

    @BindView(R.id.waterState)
    ImageView waterState;

    @BindView(R.id.waterStateText)
    TextView waterStateText;

    @BindView(R.id.seaState)
    ImageView seaState;

    @BindView(R.id.seaStateText)
    TextView seaStateText;

    @BindView(R.id.waterTemperature)
    ImageView waterTemperature;

    @BindView(R.id.waterTempeatureText)
    TextView waterTemperatureText;

    public BeachRowVH(View itemView)
    {
        super(itemView);

        // After this call every annotated field holds its view; a missing or mistyped view id
        // throws here rather than later in bind.
        ButterKnife.bind(this, itemView);

    }

    public void bind(Platja beach)
    {

        beachName.setText(beach.getNom());
        beachLocationName.setText(beach.getCosta());

        // Loads the image from whatever getImatgePaths returns.
        RequestCreator creator = Picasso.with(itemView.getContext()).load(beach.getImatgePaths());
        // fit resizes the image to the ImageView's measured bounds, and centerInside scales it to
        // fit inside them without cropping.
        creator.fit();
        creator.centerInside();
        creator.into(beachImage);

        // bandera platja
        beachFlag.setImageResource(PlatgesUtils.getFlagIcon(beach));
        beachFlagText.setText(PlatgesUtils.getFlagDescription(beach));
        // The flag, sea-state and water-quality texts are GONE when empty so the row closes the
        // gap; the water temperature text has no such check and stays visible.
        beachFlagText.setVisibility(!TextUtils.isEmpty(beachFlagText.getText()) ? View.VISIBLE : View.GONE);

        // estat del mar
        seaState.setImageResource(PlatgesUtils.getSeaStateIcon(beach));
        seaStateText.setText(PlatgesUtils.getSeaStateText(beach));
        seaStateText.setVisibility(!TextUtils.isEmpty(seaStateText.getText()) ? View.VISIBLE : View.GONE);

        // qualitat de l'aigua
        waterState.setImageResource(PlatgesUtils.getWaterQualityIcon(beach));
        waterStateText.setText(PlatgesUtils.getWaterQualityText(beach));
        waterStateText.setVisibility(!TextUtils.isEmpty(waterStateText.getText()) ? View.VISIBLE : View.GONE);

        // temperatura del'aigua
        waterTemperature.setImageResource(PlatgesUtils.getWaterTempIcon(beach));
        waterTemperatureText.setText(PlatgesUtils.getWaterTempText(beach));

    }
}
