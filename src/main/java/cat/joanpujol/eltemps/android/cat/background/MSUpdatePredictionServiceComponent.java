/*
 * Declares the single injection entry point that fills an MSUpdatePredictionService's
 * dependencies.
 */
package cat.joanpujol.eltemps.android.cat.background;

public interface MSUpdatePredictionServiceComponent
{
	void inject(MSUpdatePredictionService service);
}
