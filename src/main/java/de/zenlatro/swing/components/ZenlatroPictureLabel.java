package de.zenlatro.swing.components;

/** A picture label that shows a message text instead while it has no picture. */
public class ZenlatroPictureLabel extends ZenlatroFilePreviewLabel {
	private static final long serialVersionUID = 1L;

	public ZenlatroPictureLabel() {
		setHorizontalAlignment(CENTER);
	}

	@Override
	public void SetImage(java.awt.image.BufferedImage image) {
		super.SetImage(image);
		if (image != null) setText("");
	}

	public void SetMessageText(String text) {
		setText(text);
	}
}
