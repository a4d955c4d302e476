/*
 * Parses the bracket markup built by QualifiedTextHelper and adds it to a TextFlow as styled Text
 * nodes, spacer regions and icons. Bold is a single flag, while colours and sizes are stacks, so
 * nested tags unwind in order. Pending plain text is flushed with the current style just before
 * each tag takes effect.
 */
package de.zenlatro.fx.control;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Shows a qualified text (see QualifiedTextHelper) in a TextFlow.
 */
public class TextFlowControl extends ComponentControl<TextFlow> {

	public TextFlowControl(TextFlow flow) {
		super(flow);
	}

	public void SetQualifiedText(String text) {
		m_component.getChildren().clear();
		AddQualifiedText(text);
	}

	public void AddQualifiedText(String text) {
		// Size factors are multiplied by the default font size: with a 12 pt default, [size:1.2em]
		// gives 14.4.
		double basis = Font.getDefault().getSize();
		boolean bold = false;
		Deque<Color> colors = new ArrayDeque<>();
		Deque<Double> sizes = new ArrayDeque<>();
		StringBuilder part = new StringBuilder();
		int pos = 0;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c != '[') {
				part.append(c);
				pos++;
				continue;
			}
			// A doubled bracket is an escaped literal "[" and never starts a tag.
			if (text.startsWith("[[", pos)) {
				part.append('[');
				pos += 2;
				continue;
			}
			int end = text.indexOf(']', pos);
			// Without a closing bracket the rest of the text is kept verbatim.
			if (end < 0) {
				part.append(text.substring(pos));
				break;
			}
			// The pending text is flushed with the style in force before this tag, so a tag only
			// affects the text after it.
			AddText(part, bold, colors.peek(), sizes.isEmpty() ? basis : sizes.peek());
			String tag = text.substring(pos + 1, end);
			String value = tag.contains(":") ? tag.substring(tag.indexOf(':') + 1) : "";
			switch (tag.contains(":") ? tag.substring(0, tag.indexOf(':')) : tag) {
			case "b" -> bold = true;
			case "/b" -> bold = false;
			case "color" -> colors.push(Color.web(value.trim()));
			// poll on an empty stack returns null, so an unmatched closing tag has no effect.
			case "/color" -> colors.poll();
			case "size" -> sizes.push(basis * Double.parseDouble(value.replace("em", "").trim()));
			case "/size" -> sizes.poll();
			// The paragraph gap is a region of the given minimum height placed on a line of its
			// own between two line breaks.
			case "p" -> {
				m_component.getChildren().add(new Text("\n"));
				Region abstand = new Region();
				abstand.setMinHeight(Double.parseDouble(value));
				abstand.setMinWidth(0.1);
				m_component.getChildren().addAll(abstand, new Text("\n"));
			}
			case "space" -> {
				Region abstand = new Region();
				abstand.setMinWidth(Double.parseDouble(value));
				m_component.getChildren().add(abstand);
			}
			case "icon" -> AddIcon(value);
			// An unknown tag is kept as literal text, brackets included.
			default -> part.append(text, pos, end + 1);
			}
			pos = end + 1;
		}
		// Flushes the text after the last tag.
		AddText(part, bold, colors.peek(), sizes.isEmpty() ? basis : sizes.peek());
	}

	private void AddText(StringBuilder part, boolean bold, Color color, double size) {
		if (part.length() == 0) return;
		Text text = new Text(part.toString());
		text.setFont(Font.font(Font.getDefault().getFamily(), bold ? FontWeight.BOLD : FontWeight.NORMAL, size));
		if (color != null) text.setFill(color);
		m_component.getChildren().add(text);
		part.setLength(0);
	}

	private void AddIcon(String value) {
		// The offset follows the last colon, so "Name.png:-4" gives the name Name.png and a shift
		// of -4 px.
		int colon = value.lastIndexOf(':');
		String name = colon < 0 ? value : value.substring(0, colon);
		try (InputStream in = TextFlowControl.class.getResourceAsStream("/icons/" + name)) {
			// A missing resource adds nothing.
			if (in == null) return;
			ImageView view = new ImageView(new Image(in));
			if (colon >= 0) view.setTranslateY(Double.parseDouble(value.substring(colon + 1)));
			m_component.getChildren().add(view);
		} catch (Exception e) {
			// an icon that cannot be read is left out
		}
	}
}
