package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.constants.BeaConstants;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

/**
 * Dieses Hilfsklasse ermöglicht das prüfen der Dokumentengröße für den Versand per beA.
 * 
 * Über diese Klasse wird ebenfalls geprüft, ob für den Zustand des Korbinhalts diese Prüfung ausgeführt werden
 * muss oder nicht.
 * 
 * Dokumente, die den Grenzwert überschreiten, erhalten den Zustand "BEA_SIZE_EXCEEDS".
 */
public class BeaDocumentSizeHelper
{
	private final List<KorbContentParam> m_content_list;
	/** Gesetzt, wenn nach der Prüfung mindestens ein Inhalt automatisch bearbeitet werden kann */
	private boolean m_is_auto_todo_after_check = false;

	/**
	 * @param content_list
	 */
	public BeaDocumentSizeHelper(List<KorbContentParam> content_list)
	{
		// The list is kept by reference, so state changes are made on the caller's content
		// objects.
		m_content_list = content_list;
	}

	/**
	 * Meldungsdialog der Größenprüfung
	 */
	protected MessageInfo me_size_pruefung(int anzahl)
	{
		// The count appears in the text only when more than one document is affected.
		String einem_dokument = anzahl > 1 ? "insgesamt " + anzahl + ". Dokumenten" : "einem Dokument";
		String message = StringHelper.Format(
				"<p  style= \"font-size:1.0em;\">Die Überprüfung hat ergeben, dass bei <span style= \"font-weight:bold; color:#2e5B99;\">%s</span> die maximal zulässige Größe von 60MB überschritten wurde.</p><p>Diese Dokumente können nicht mit dem beA versendet werden.</p>",
				einem_dokument);
		return new MessageInfo("Überprüfung der Größe", message, "OK", Modus.Warnung);
	}

	/**
	 * Führe die Prüfung aus und setze zu große Dokumente in den Zustand BEA_SIZE_EXCEEDS.
	 */
	public BeaDocumentSizeHelper CheckSizeAndChangeState()
	{
		List<KorbContentParam> anlage_size_list = new LinkedList<KorbContentParam>();

		int count = 0;

		// Only contents in the four forwarding states of MussSizeGeprüftWerden are sized; all
		// others pass unchecked.
		for (KorbContentParam content : m_content_list)
		{
			if (MussSizeGeprüftWerden(content))
			{
				// prüfe ob die anlage für den bearbeitungsprozess nicht zu groß ist
				IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
				if (!IsSizeOK(doc))
				{
					anlage_size_list.add(content);
				}
			}
			count++;
		}

		// One dialog covers all oversized contents, and then their new state is saved in a single
		// update.
		if (!anlage_size_list.isEmpty())
		{
			// Meldungsdialog der Größenprüfung
			SwingMessageDialog.Do(me_size_pruefung(anlage_size_list.size()));
			// Alle betroffenen Dokumente in den Status BEA_SIZE_EXCEEDS setzen
			for (KorbContentParam content : anlage_size_list)
				content.SetState("BEA_SIZE_EXCEEDS");

			WorkflowVerwaltung.UpdateKorbContent(anlage_size_list);
		}

		/*-
		 * Es soll automatisch nur dann weitergearbeitet werden, wenn mindestens 
		 * eine Aktion automatisch durchgeführt werden kann.
		 */
		for (KorbContentParam content : m_content_list)
		{
			// Runs over the whole list after the state changes, so contents just set to
			// BEA_SIZE_EXCEEDS are judged in that state. The flag is never reset, so a second call
			// can only keep it true.
			if (PostworkflowVerwaltung.IsAutoTodo(content))
			{
				m_is_auto_todo_after_check = true;
				break;
			}
		}

		// Returns this so the result can be read in one chain, e.g. new
		// BeaDocumentSizeHelper(list).CheckSizeAndChangeState().IsAutoTodoAfterCheck().
		return this;
	}

	/**
	 * Gibt an, ob nach der Prüfung automatisch weitergearbeitet werden kann.
	 * 
	 * @return
	 */
	public boolean IsAutoTodoAfterCheck()
	{
		return m_is_auto_todo_after_check;
	}

	/**
	 * Größe des Dokuments gegen die maximale beA-Größe prüfen
	 */
	private boolean IsSizeOK(IObjectInfo doc)
	{
		// Inclusive: a document exactly at the limit passes.
		return DocumentVerwaltungCore.GetDocSize(doc, true) <= BeaConstants.GetMaxBeaSize();
	}

	/**
	 * Muss für diese Kontext die BEA ein-oder ausgang inspiziert werden
	 * 
	 * @param content
	 * @return
	 */
	private boolean MussSizeGeprüftWerden(KorbContentParam content)
	{
		// A null state throws NullPointerException here, as a switch on a String does.
		switch (content.GetState())
		{
		case "WEITER_SIGNATURKORB":
		case "WEITER_BEAKORB":
		case "WEITER_BEA_POSTAUSGANG":
		case "WEITER_BEA_MANUELLAUSGANG":
			return true;
		default:
			return false;
		}
	}

}
