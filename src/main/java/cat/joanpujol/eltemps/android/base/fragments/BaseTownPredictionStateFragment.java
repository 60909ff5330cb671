/*
 * An empty subclass of BaseFragment that adds no behaviour.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import cat.joanpujol.android.fragment.BaseFragment;

public class BaseTownPredictionStateFragment extends BaseFragment {}
