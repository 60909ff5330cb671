/*
 * Mutable holder for one server message, with a Long id, a title, body text and a showAlways flag,
 * filled field by field through setters while the messages JSON is parsed.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public class Message
{
    /**
     * Boxed, so it stays null until setId is called; the parser always sets it from the JSON id.
     */
    private Long id;

    private boolean showAlways;

    private String title;

    private String message;

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return this.title;
    }

    public boolean getShowAlways()
    {
        return showAlways;
    }

    public void setShowAlways(boolean showAlways)
    {
        this.showAlways = showAlways;
    }

    public String getMessage()
    {
        return this.message;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }
}
