/*
 * Child row view holder that shows a characteristic's name and icon, with no value text.
 * CharacteristicsAdapter creates it for view type 3 and calls bind for each child row.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cat.joanpujol.eltemps.R;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

class CharacteristicViewHolder extends ChildViewHolder {

    private TextView nameView;

    private ImageView iconView;

    public CharacteristicViewHolder(View itemView)
    {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.text);
        iconView = (ImageView) itemView.findViewById(R.id.image);
    }

    /**
     * Only name and iconRes are shown; value is ignored in this layout.
     */
    public void bind(Characteristic characteristic)
    {
        nameView.setText(characteristic.name);

        iconView.setImageResource(characteristic.iconRes);
    }
}
