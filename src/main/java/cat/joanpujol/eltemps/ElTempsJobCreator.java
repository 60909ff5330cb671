/*
 * Maps job tags to jobs for the Evernote android-job library: both widget tags yield a new
 * MSUpdatePredictionService, and any other tag yields null.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.jobs.BaseJobCreator;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionService;

import com.evernote.android.job.Job;

class ElTempsJobCreator extends BaseJobCreator {

    @Override
    public Job create(String tag) {
        // A fresh job instance is created for each matching call; a null tag would throw at
        // tag.equals.
        if (tag.equals("widget_job") || tag.equals("widget_fast_job")) {
            return new MSUpdatePredictionService();
        }

        return null;
    }
}
