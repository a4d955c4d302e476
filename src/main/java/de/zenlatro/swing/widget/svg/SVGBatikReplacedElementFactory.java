/*
 * Turns SVG content in an HTML box into a raster image for the XHTML renderer. The SVG bytes come
 * either from serialising an inline svg element back to markup or from the payload of an img data
 * URI. Batik then transcodes them into an ARGB image. The image is wrapped in a replaced element
 * sized by the CSS box or, where CSS gives no size, by the image itself. Every other element, and
 * every failure, yields null, which lets a chained factory fall through to the next one.
 */
package de.zenlatro.swing.widget.svg;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;
import org.xhtmlrenderer.swing.ImageReplacedElement;

/**
 * Renders SVG inside HTML with Batik: inline &lt;svg&gt; elements and &lt;img&gt; with an
 * "data:image/svg+xml" source become images of the CSS size (or the size the SVG gives).
 */
public class SVGBatikReplacedElementFactory implements ReplacedElementFactory {

	@Override
	public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac, int css_width, int css_height) {
		Element e = box.getElement();
		if (e == null) return null;
		try {
			byte[] svg = null;
			if ("svg".equalsIgnoreCase(e.getNodeName())) {
				StringWriter w = new StringWriter();
				javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
				t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				t.transform(new DOMSource(e), new StreamResult(w));
				svg = w.toString().getBytes(StandardCharsets.UTF_8);
			}
			else if ("img".equalsIgnoreCase(e.getNodeName()) && e.getAttribute("src").startsWith("data:image/svg+xml")) {
				String src = e.getAttribute("src");
				// Everything after the first comma is the payload, and the prefix before it picks
				// the decoding. For example, "data:image/svg+xml;base64,..." is Base64-decoded,
				// while any other prefix is percent-decoded as UTF-8. Without a comma, indexOf
				// gives -1, substring(0, -1) throws, and the catch returns null.
				int komma = src.indexOf(',');
				String data = src.substring(komma + 1);
				svg = src.substring(0, komma).endsWith(";base64") ? Base64.getDecoder().decode(data.trim())
						: URLDecoder.decode(data, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
			}
			if (svg == null) return null;
			// The anonymous transcoder passes its image out through this one-element array,
			// because writeImage only stores the image and never touches the null output.
			BufferedImage[] bild = new BufferedImage[1];
			ImageTranscoder transcoder = new ImageTranscoder() {
				@Override
				public BufferedImage createImage(int w, int h) {
					return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
				}

				@Override
				public void writeImage(BufferedImage image, TranscoderOutput output) {
					bild[0] = image;
				}
			};
			// Only positive CSS sizes become hints. With css_width 100 and css_height 0, the width
			// is fixed at 100 and the height is left to Batik.
			if (css_width > 0) transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, (float) css_width);
			if (css_height > 0) transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, (float) css_height);
			transcoder.transcode(new TranscoderInput(new ByteArrayInputStream(svg)), null);
			if (bild[0] == null) return null;
			return new ImageReplacedElement(bild[0], css_width > 0 ? css_width : bild[0].getWidth(), css_height > 0 ? css_height : bild[0].getHeight());
		}
		catch (Exception ex) {
			return null;
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void remove(Element e) {
	}

	@Override
	public void setFormSubmissionListener(FormSubmissionListener listener) {
	}
}
