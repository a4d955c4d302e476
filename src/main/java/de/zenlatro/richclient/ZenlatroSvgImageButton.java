package de.zenlatro.richclient;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.Dimension;

/** An SVG button of the rich client: one image per state, of the given icon size. */
public class ZenlatroSvgImageButton extends ZenlatroSVGButton {
	private static final long serialVersionUID = 1L;

	public ZenlatroSvgImageButton() {
		setNoText(true);
	}

	public void setEnabledURI(String uri) { setEnabledUri(uri); }
	public void setHoverURI(String uri) { setHooverUri(uri); }
	public void setPressedURI(String uri) { setPressedUri(uri); }
	public void setSelectedURI(String uri) { setSelectedUri(uri); }
	public void setDisabledURI(String uri) { setDisabledUri(uri); }

	public void setIconSize(Dimension size) {
		setIconWidth(size.width);
		setIconHeight(size.height);
	}
}
