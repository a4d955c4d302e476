/*
 * Handles hyperlink clicks in Swing text views. Only ACTIVATED events count; entered and exited
 * events are ignored. A description that begins with the action prefix starts an application
 * action by numeric id. Any other link that carries a URL is opened through WebInfo.
 */
package de.zenlatro.gui.action;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WebInfo;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class MessageItemLinkListener implements HyperlinkListener {

	final private static String ZENLATRO_ACTION_ID = "ZENLATRO_ACTION_ID:";
	
	@Override
	public void hyperlinkUpdate(HyperlinkEvent link_event) {
		if (link_event.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			// The action check comes first, so a prefixed link is treated as an action even if it
			// also resolves to a URL.
			if (IsZenlatroAction(link_event)) {
				StartAction(link_event);
			} else if (IsURL(link_event)) {
				URL uri = link_event.getURL();
				WebInfo.ShowURI(uri);
			}
		}
	}

	private void StartAction(HyperlinkEvent link_event) {
		String description = StringHelper.GetText(link_event.getDescription()).trim();
		// For example, "ZENLATRO_ACTION_ID:42" becomes "42"; every occurrence of the prefix is
		// removed.
		String action_id_text = description.replace(ZENLATRO_ACTION_ID, "");
		// An id of 0 starts nothing, so text that does not yield a non-zero number is dropped
		// silently.
		final int action_id = StringHelper.IntExt(action_id_text);
		
		if (action_id != 0) {
			// Queued on the thread pool so the action, or its download, does not block the Swing
			// event thread that delivered the click.
			ZenlatroThreadPoolHelper.AddTask(() -> {
				MainActionManager.TryDoOrElseDownloadAction(action_id);
			});
		}		
	}
	
	private boolean IsURL(HyperlinkEvent link_event) {
		URL uri = link_event.getURL();
		return uri != null;
	}
	
	private boolean IsZenlatroAction(HyperlinkEvent link_event) {
		// No trim here, so the prefix must stand at the very start of the description, although
		// StartAction trims before parsing.
		String description = StringHelper.GetText(link_event.getDescription());
		return description.startsWith(ZENLATRO_ACTION_ID);
	}
}
