/*
 * Child row view holder for view type 4. It also shows the characteristic's value, using a layout
 * that adds a value TextView.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cat.joanpujol.eltemps.R;

class CharacteristicViewHolderValue extends CharacteristicViewHolder {

    /**
     * These fields are separate from the private ones in the superclass, which also find the text
     * and image ids in the same view.
     */
    private TextView nameView;

    private TextView valueView;

    private ImageView iconView;

    public CharacteristicViewHolderValue(View itemView)
    {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.text);
        valueView = (TextView) itemView.findViewById(R.id.value);
        iconView = (ImageView) itemView.findViewById(R.id.image);
    }

    /**
     * Replaces the superclass bind, so value text is set as well as name and icon. A null value
     * clears the text.
     */
    @Override
    public void bind(Characteristic characteristic)
    {
        nameView.setText(characteristic.name);

        valueView.setText(characteristic.value);

        iconView.setImageResource(characteristic.iconRes);
    }
}
