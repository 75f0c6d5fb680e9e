// Stand-in for the ads SDK's ad view holder with a pending task reference.
package adview;

public final class AdViewHolder {
    public Object pending;
}
