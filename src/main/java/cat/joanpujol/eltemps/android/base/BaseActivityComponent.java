/*
 * Declares one activity-level injection entry point, which fills a VoteFragment's dependencies.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.eltemps.android.base.fragments.VoteFragment;

public interface BaseActivityComponent {
    void inject(VoteFragment fragment);
}
