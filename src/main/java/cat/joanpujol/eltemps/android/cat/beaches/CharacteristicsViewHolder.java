/*
 * View holder for a group row. Depending on the isDescription flag, it shows either a header with
 * title, icon and a rotating expand arrow, or a single TextView with the group's description.
 * CharacteristicsAdapter passes the flag when it creates the holder, and bind then fills whichever
 * views exist.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cat.joanpujol.eltemps.R;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import org.apache.commons.lang.StringUtils;

class CharacteristicsViewHolder extends GroupViewHolder {

    private TextView titleView;

    private ImageView iconView;

    private ImageView expandIcon;

    /**
     * Fixed at construction; decides which views exist and which branch bind takes.
     */
    private boolean isDescription;

    public CharacteristicsViewHolder(View itemView, boolean isDescription) {
        super(itemView);

        this.isDescription = isDescription;

        // In description mode iconView and expandIcon stay null, and the null checks in expand and
        // collapse rely on that.
        if (isDescription) {
            titleView = (TextView) itemView;
        } else {
            titleView = (TextView) itemView.findViewById(R.id.text);
            iconView = (ImageView) itemView.findViewById(R.id.image);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
        }
    }

    /**
     * Rotates the arrow from 180 to 360 degrees about its own centre over 300 ms. fillAfter keeps
     * it at the final angle after the animation ends.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        expandIcon.setAnimation(rotate);
    }

    /**
     * Reverse of animateExpand: 360 back to 180 degrees with the same duration and pivot.
     */
    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        expandIcon.setAnimation(rotate);
    }

    @Override
    public void expand() {
        super.expand();
        // The library's expand state changes first; the arrow animates only on header rows.
        if (expandIcon != null) {
            animateExpand();
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        if (expandIcon != null) {
            animateCollapse();
        }
    }

    public void bind(Characteristics characteristics) {
        if (isDescription) {
            // A blank or empty description hides the row with GONE, so it takes no space in the
            // list.
            if (StringUtils.isNotBlank(characteristics.getDescription())) {
                titleView.setVisibility(View.VISIBLE);
                // The appended newline adds an empty line of spacing below the description text.
                titleView.setText(characteristics.getDescription() + "\n");
            } else {
                titleView.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(characteristics.getTitle());
            iconView.setImageResource(characteristics.getIconRes());
        }
    }
}
