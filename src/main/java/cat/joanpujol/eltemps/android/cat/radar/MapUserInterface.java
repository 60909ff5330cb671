package cat.joanpujol.eltemps.android.cat.radar;

/**
 * Interfície amb les accions necessàries que ha de poder fer la UI de l'aplicació
 */
public interface MapUserInterface {
    /**
     * Mostra l'hora del timestep actual del mapa
     *
     * @param hora Hora del timestep actual
     */
    void showHora(String hora);

    /**
     * Indica si els botons de previous han de ser habilitats o deshabilitats
     *
     * @param enabled
     *      Si és true els botons s'habiliten i si és false es deshabiliten
     */
    void setPreviousEnabled(boolean enabled);

    /**
     * Indica si els botons de next han de ser habilitats o deshabilitats
     *
     * @param enabled
     *      Si és true els botons s'habiliten i si és false es deshabiliten
     */
    void setNextEnabled(boolean enabled);

    /**
     * Mostra un diàleg amb missatge d'error
     *
     * @param error
     *      Missatge amb l'explicació de l'error
     */
    void showError(String error);

    /**
     * Mostra progress de l'operació principal en curs
     *
     * @param show
     *      Si és true el progress es mostra i si és false s'amaga
     */
    void showProgress(boolean show);
}
