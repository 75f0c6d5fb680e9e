package streams;

/**
 * The AsyncTimeout the timed sink and source are built with.
 */
public class RealAsyncTimeout extends AsyncTimeout {
}
