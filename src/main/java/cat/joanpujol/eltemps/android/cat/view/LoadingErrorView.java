/*
 * Builds a blocking error screen from state set beforehand: a title, a big button with image, text
 * and listener, and an optional alternative button. show inflates the error layout through the
 * injected ViewCustomizer and fills it from those fields. It then replaces everything in the
 * container with the new view, so the setters must be called before show.
 */
package cat.joanpujol.eltemps.android.cat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import javax.inject.Inject;

/**
 * View shown on a blocking loading error.
 * It has a big button and an optional alternative action button.
 */
public class LoadingErrorView {

    /**
     * Injected by LoadingErrorView_MembersInjector; show uses it, so it must be set first.
     */
    @Inject ViewCustomizer customizer;

    private String title;
    private int imageResId;
    private String bigButtonText;
    /**
     * The alternative button appears only when both this text and alternativeListener are
     * non-null.
     */
    private String alternativeText;

    private View.OnClickListener bigButtonListener;
    private View.OnClickListener alternativeListener;

    public LoadingErrorView() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * imageResId is a drawable resource id, passed to setImageResource in show.
     */
    public void setBigButton(String buttonText, int imageResId, View.OnClickListener buttonListener) {
        this.bigButtonText = buttonText;
        this.imageResId = imageResId;
        this.bigButtonListener = buttonListener;
    }

    public void setAlternativeAction(String alternativeText, View.OnClickListener alternativeListener) {
        this.alternativeText = alternativeText;
        this.alternativeListener = alternativeListener;
    }

    public void show(ViewGroup viewContainer, LayoutInflater layoutInflater) {
        // The container is passed as parent only for layout params; the view is added at the end
        // of this method.
        View view = customizer.createViewInParent(R.layout.mo_loading_error, viewContainer, layoutInflater, viewContainer.getContext());

        // The listener goes on the whole big button, so taps on its image or text trigger it too.
        view.findViewById(R.id.mo_loading_error_bigbutton).setOnClickListener(bigButtonListener);

        TextView titleTextView = (TextView) view.findViewById(R.id.mo_loading_error_title);
        titleTextView.setText(title);

        ImageView buttonImgView = (ImageView) view.findViewById(R.id.mo_loading_error_bigbutton_image);
        buttonImgView.setImageResource(imageResId);

        TextView buttonTextView = (TextView) view.findViewById(R.id.mo_loading_error_bigbutton_text);
        buttonTextView.setText(bigButtonText);

        Button alternativeView = (Button) view.findViewById(R.id.mo_loading_error_alternativeAction);
        TextView alternativeOrView = (TextView) view.findViewById(R.id.mo_loading_error_or);

        // If either value is null, both the alternative button and its "or" separator are hidden.
        if (alternativeText != null && alternativeListener != null) {
            alternativeOrView.setVisibility(View.VISIBLE);

            alternativeView.setVisibility(View.VISIBLE);
            alternativeView.setText(alternativeText);
            alternativeView.setOnClickListener(alternativeListener);
        } else {
            alternativeOrView.setVisibility(View.GONE);
            alternativeView.setVisibility(View.GONE);
        }

        // Clearing the container first means repeated show calls replace the error screen instead
        // of stacking copies.
        viewContainer.removeAllViews();
        viewContainer.addView(view);
    }

}
