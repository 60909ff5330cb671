/*
 * Declares an empty fragment that adds no behaviour to Fragment.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import androidx.fragment.app.Fragment;

public class CatTownWarningsFragment extends Fragment {
}
