/*
 * Full-screen photo viewer: reads the image URL and title from the launching intent's "url" and
 * "titol" extras and shows the title in the toolbar, whose back arrow acts like the system back
 * button. It loads the image with Picasso into a PhotoView, which allows zooming.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cat.joanpujol.eltemps.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

/**
 * Activity to show photo at full page
 */
public class ShowPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_photo);

        String url = getIntent().getStringExtra("url");
        String titol = getIntent().getStringExtra("titol");
        PhotoView imageView = (PhotoView) findViewById(R.id.image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titol);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        Picasso.with(this)
                .load(url)
                .into(imageView);
    }

}
