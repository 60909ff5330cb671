/*
 * Keeps the service passed to its constructor and supplies that service's context whenever a
 * Context is requested.
 */
package cat.joanpujol.eltemps.android.cat.background;

import android.content.Context;

public class MSUpdatePredictionServiceModule
{
	private MSUpdatePredictionService service;

	public MSUpdatePredictionServiceModule(MSUpdatePredictionService service)
	{
		this.service = service;
	}

	Context providesContext()
	{
		return service.getServiceContext();
	}
}
