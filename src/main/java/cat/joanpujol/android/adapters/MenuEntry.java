package cat.joanpujol.android.adapters;

/**
 * Menu entry holding a primary id, a secondary id and a checked flag.
 */
public class MenuEntry {

	/**
	 * The -1 defaults are always overwritten by the constructors. secondaryId can end up null.
	 */
	private Integer primaryId = -1;
	private Integer secondaryId = -1;
	private boolean checked;

	/**
	 * @param primaryId - first Id
	 * @param secondaryId - second Id
	 * @param checked - not used
	 */
	public MenuEntry(int primaryId, Integer secondaryId, Integer checked) {
		super();

		// The checked argument is never read, so checked stays false until setChecked.
		this.primaryId = primaryId;
		this.secondaryId = secondaryId;
	}

	/**
	 * @param primaryId - first Id
	 * @param secondaryId - second Id
	 */
	public MenuEntry(int primaryId, Integer secondaryId) {
		this(primaryId, secondaryId, null);
	}

	public Integer getSecondaryId() {
		return secondaryId;
	}

	public Integer getPrimaryId() {
		return primaryId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
