// Stand-in for the outside print preview library "sos.preview" (not on Maven Central): a small working print preview.
package sos.preview;

/** The UIManager keys of the colours a preview page is painted with. */
public class BasicPrintPreviewPageUI {
	public static final String SHADOW_COLOR_KEY = "PrintPreviewPage.shadowColor";
	public static final String MARGIN_COLOR_KEY = "PrintPreviewPage.marginColor";
}
