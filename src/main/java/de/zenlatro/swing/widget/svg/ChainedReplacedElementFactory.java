/*
 * Merges several renderer factories into one. Element creation asks each factory in the order
 * addFactory appended it and stops at the first non-null result. Reset, remove and the form
 * listener go to every factory, so adding order decides only priority for creation.
 */
package de.zenlatro.swing.widget.svg;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

/** Asks its factories in the order added; the first that makes an element wins. */
public class ChainedReplacedElementFactory implements ReplacedElementFactory {
	private final List<ReplacedElementFactory> m_factories = new ArrayList<>();

	public void addFactory(ReplacedElementFactory factory) {
		m_factories.add(factory);
	}

	@Override
	public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac, int css_width, int css_height) {
		// An earlier factory that returns an element hides all later ones for that box. If every
		// factory returns null, or none was added, the result is null.
		for (ReplacedElementFactory f : m_factories) {
			ReplacedElement e = f.createReplacedElement(c, box, uac, css_width, css_height);
			if (e != null) return e;
		}
		return null;
	}

	@Override
	public void reset() {
		// Forwarded to all factories, since the chain does not record which factory made which
		// element.
		m_factories.forEach(ReplacedElementFactory::reset);
	}

	@Override
	public void remove(Element e) {
		for (ReplacedElementFactory f : m_factories) f.remove(e);
	}

	@Override
	public void setFormSubmissionListener(FormSubmissionListener listener) {
		for (ReplacedElementFactory f : m_factories) f.setFormSubmissionListener(listener);
	}
}
