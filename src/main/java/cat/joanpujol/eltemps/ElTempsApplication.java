package cat.joanpujol.eltemps;

/**
 * Common application.
 */
public class ElTempsApplication extends ElTempsBaseApplication {

}
