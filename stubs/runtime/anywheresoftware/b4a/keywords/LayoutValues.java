// Stand-in for the Basic4Android runtime: the device's screen, as GetDeviceLayoutValues gives it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public float Scale;
	public int Width, Height;

	/** The screen's diagonal in inches. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
	}
}
