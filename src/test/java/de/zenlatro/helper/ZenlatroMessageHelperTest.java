/*
 * Checks that ZenlatroMessageHelper.GetClassName maps the document preview queue to
 * XPreviewConverterService and the document conversion queue to XDocConverterService.
 */
package de.zenlatro.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zenlatro.jpa.document.service.XDocConverterService;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.preview.service.XPreviewConverterService;

import org.junit.jupiter.api.Test;

class ZenlatroMessageHelperTest {

	@Test
	void VorschauUndKonverterNachIhrerQueue() {
		// Each service reads the queue of its own name key (XDienstSessionHelper.RunService).
		assertEquals(XPreviewConverterService.class, ZenlatroMessageHelper.GetClassName(MessageParam.QueueDocPreview()));
		assertEquals(XDocConverterService.class, ZenlatroMessageHelper.GetClassName(MessageParam.QueueDocConvert()));
	}
}
