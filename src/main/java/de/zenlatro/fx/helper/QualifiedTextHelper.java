package de.zenlatro.fx.helper;

/**
 * Builds a qualified text, the markup that TextFlowControl shows: [b] and [/b] for bold,
 * [color:#rrggbb] and [/color], [size:1.2em] and [/size] (relative to the normal font size),
 * [p:6] for a new paragraph 6 px below, [space:20] for 20 px of room, [icon:Name.png:-4] for an
 * icon moved 4 px up, and [[ for a plain "[". The Off and Color text calls go back to the value
 * before the matching On.
 */
public class QualifiedTextHelper {
	private final StringBuilder m_text = new StringBuilder();

	public QualifiedTextHelper AddText(String text) {
		m_text.append(text == null ? "" : text.replace("[", "[["));
		return this;
	}

	public QualifiedTextHelper AddBoldOn() {
		m_text.append("[b]");
		return this;
	}

	public QualifiedTextHelper AddBoldOff() {
		m_text.append("[/b]");
		return this;
	}

	public QualifiedTextHelper AddBoldText(String text) {
		return AddBoldOn().AddText(text).AddBoldOff();
	}

	public QualifiedTextHelper AddColorOn(String color) {
		m_text.append("[color:").append(color).append(']');
		return this;
	}

	public QualifiedTextHelper AddColorText(String text, String color) {
		AddColorOn(color).AddText(text);
		m_text.append("[/color]");
		return this;
	}

	public QualifiedTextHelper AddSizeOn(double factor) {
		m_text.append("[size:").append(factor).append("em]");
		return this;
	}

	public QualifiedTextHelper AddSizeOff() {
		m_text.append("[/size]");
		return this;
	}

	public QualifiedTextHelper AddParagraph(int abstand) {
		m_text.append("[p:").append(abstand).append(']');
		return this;
	}

	public QualifiedTextHelper AddParagraphText(String text, int abstand) {
		return AddParagraph(abstand).AddText(text);
	}

	public QualifiedTextHelper AddSpace(int breite) {
		m_text.append("[space:").append(breite).append(']');
		return this;
	}

	public QualifiedTextHelper AddZenlatroIcon(String icon_name, int y_offset) {
		m_text.append("[icon:").append(icon_name).append(':').append(y_offset).append(']');
		return this;
	}

	public String GetText() {
		return m_text.toString();
	}
}
