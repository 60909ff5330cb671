/*
 * Abstract JobCreator base with no members; subclasses supply job creation.
 */
package cat.joanpujol.eltemps.android.base.jobs;

import com.evernote.android.job.JobCreator;

public abstract class BaseJobCreator implements JobCreator {
}
