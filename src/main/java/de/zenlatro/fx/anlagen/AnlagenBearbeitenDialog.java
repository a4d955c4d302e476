/*
 * Shows which attachments a document's text refers to next to the attachments actually linked to
 * it, and lets the user link, edit, re-stamp, remove, preview and open them. SetDocument stores
 * the document, subscribes to network change events and queues a background task. That task waits
 * for InitDialog, runs AnlagenAnalyseHelper and passes the resulting lists to AnlagenÜbernehmen on
 * the FX thread, which matches them and fills the control and title. Later change events rerun
 * either the full read or only the assignment check. Edit handlers only start transactions, and
 * the lists are rebuilt only by the background read methods.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroEmptyPagable;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.helper.SwingHilfe;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.fx.widget.base.FXWindow;
import de.zenlatro.fx.widget.base.IWindowInterface;
import de.zenlatro.fx.widget.base.WindowBase;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.verwaltung.AnlagenFxVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.ObjectWrapper;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.swing.helper.SwingBasic;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javafx.stage.Stage;

import persistent.IObjectInfo;
import persistent.QPtAnlageParam;
import persistent.QPtDocument;

public class AnlagenBearbeitenDialog extends WindowBase
		implements
			ICallbackListener
{
	/**
	 * Combo entry that acts as a command, not as a display filter; OnRelevantDisplay opens the
	 * document and puts the previous filter back.
	 */
	private final static int FLAG_OPEN_DOCUMENT = -123;
	/**
	 * Local config key whose presence records that the help PDF has already been shown on first
	 * dialog creation.
	 */
	private final static String FIRST_TIME_ANLAGEN_BEARBEITEN = "FIRST_TIME_ANLAGEN_BEARBEITEN";
	/**
	 * Instance handed out by GetDialog and cleared in OnIsClosing, both inside
	 * synchronized(s_dialog_monitor); the Stage constructor does not set it.
	 */
	private static AnlagenBearbeitenDialog s_dialog = null;
	private static final String s_dialog_monitor = "ANLAGEN_BEARBEITEN_DIALOG";
	private List<AnlagenAnalyseParam> m_analyse_list = new LinkedList<AnlagenAnalyseParam>();
	private List<AnlagenZuordnenParam> m_zuordnen_list = new LinkedList<AnlagenZuordnenParam>();
	/**
	 * Attachment UIDs from the last read; OnObjectStateChanged checks incoming UIDs against this
	 * list to decide on a partial reload.
	 */
	private List<ZenlatroUID> m_anlagen_uid_list = new LinkedList<ZenlatroUID>();
	Ui_AnlagenBearbeitenDialog m_ui = new Ui_AnlagenBearbeitenDialog();
	/**
	 * Volatile because InitDialog sets it while WaitForInit polls it from a background task.
	 */
	private volatile boolean m_init = false;
	private IObjectInfo m_document = null;
	private final AnlagenAnalyseHelper m_analyse_helper = new AnlagenAnalyseHelper();
	/**
	 * Created lazily by CheckPreview; while null, ClearSelection leaves the preview untouched.
	 */
	private PreviewPageableHelper m_preview_helper = null;
	/**
	 * Filled in ReadDocumentInBackground and passed to AnlageAuswählen when the user picks an
	 * attachment.
	 */
	private IObjectInfo m_akte = null;

	private AnlagenBearbeitenDialog() throws Exception
	{
		InitWindow(m_ui);
		InitDialog();
	}

	public AnlagenBearbeitenDialog(Stage stage) throws Exception
	{
		InitPrimaryWindow(m_ui, stage);
		InitDialog();
	}

	/**
	 * m_init is set last, so WaitForInit releases the background read only after the preview,
	 * combo, buttons and analysis handlers all exist.
	 */
	private void InitDialog()
	{
		SetFrameTitel("Anlagen bearbeiten", "Anlagen bearbeiten");
		InitPreview();
		InitTitel();
		InitButtons();
		InitAnalyse();
		m_init = true;
	}

	private void InitTitel()
	{
		// SHOW_RELEVANT is the default and must match the initial m_old_display_flag below.
		m_ui.m_String_DisplayCombo.AppendFlag(AnalyseControl.SHOW_ALLES, "Gesamter Text");
		m_ui.m_String_DisplayCombo.AppendFlag(AnalyseControl.SHOW_RELEVANT, "Relevanter Text");
		m_ui.m_String_DisplayCombo.AppendFlag(AnalyseControl.SHOW_OHNE, "Ohne Text");
		m_ui.m_String_DisplayCombo.AppendFlag(FLAG_OPEN_DOCUMENT, "Dokument öffnen ...");
		String anzeige = "13 Anlagen gefunden - [color:#e00000]3 offen";
		m_ui.m_TitelFlow.SetQualifiedText(anzeige);
		m_ui.m_String_DisplayCombo.SetCurrentFlag(AnalyseControl.SHOW_RELEVANT);
		m_ui.m_String_DisplayCombo.ConnectActivated(this, "OnRelevantDisplay");
		m_old_display_flag = AnalyseControl.SHOW_RELEVANT;
	}

	/**
	 * Last real filter flag, so choosing "Dokument öffnen ..." can restore the combo instead of
	 * leaving the command entry selected.
	 */
	private long m_old_display_flag;

	public void OnRelevantDisplay()
	{
		if (m_ui.m_String_DisplayCombo.GetCurrentFlag() == FLAG_OPEN_DOCUMENT)
		{
			m_ui.m_String_DisplayCombo.SetCurrentFlag(m_old_display_flag);
			SwingBasic.Run(() -> DocumentVerwaltung.DocumentOpen(m_document, false));
		}
		m_old_display_flag = m_ui.m_String_DisplayCombo.GetCurrentFlag();
		m_ui.m_analyse_control.SetDisplayFilter((int) m_ui.m_String_DisplayCombo.GetCurrentFlag());
		m_ui.m_analyse_control.ShowAnalyseListe();
	}

	/**
	 * Handlers are bound by method-name strings plus parameter class, so renaming any On… method
	 * requires changing the matching string here.
	 */
	private void InitAnalyse()
	{
		m_ui.m_analyse_control.ConnectAnalyseBearbeiten(this, "OnAnalyseBearbeiten()",
				AnlagenAnalyseParam.class);
		m_ui.m_analyse_control.ConnectAnalyseLöschen(this, "OnAnalyseLöschen()",
				AnlagenAnalyseParam.class);
		m_ui.m_analyse_control.ConnectAnalyseZuordnungAufheben(this, "OnAnalyseZuordnungAufheben()",
				AnlagenAnalyseParam.class);
		m_ui.m_analyse_control.ConnectAnalyseHinzu(this, "OnAnalyseHinzu()",
				AnlagenAnalyseParam.class);
		m_ui.m_analyse_control.ConnectZuordnenBearbeiten(this, "OnZuordnungBearbeiten()",
				AnlagenZuordnenParam.class);
		m_ui.m_analyse_control.ConnectZuordnenLöschen(this, "OnZuordnungLöschen()",
				AnlagenZuordnenParam.class);
		m_ui.m_analyse_control.ConnectZuordnenHinzu(this, "OnZuordnungHinzu()",
				AnlagenZuordnenParam.class);
		m_ui.m_analyse_control.ConnectZuordnenSelect(this, "OnZuordnungSelect()",
				AnlagenZuordnenParam.class);
		m_ui.m_analyse_control.ConnectZuordnenÖffnen(this, "OnZuordnungOeffnen()",
				AnlagenZuordnenParam.class);
		m_ui.m_analyse_control.ConnectFileDrop(this::OnAnalyseDropFile);
		m_ui.m_analyse_control.ConnectUIDDrop(this::OnAnalyseDropUID);
	}

	/**
	 * The new attachment takes the analysed entry's content and stamp, so the next Zuordnen
	 * matches it to that entry by stamp.
	 */
	public void OnAnalyseDropFile(AnlagenAnalyseParam param, File file)
	{
		AnlagenFxVerwaltung.AddAnlageAsync(m_document, file, param.GetBaInhalt(), param.GetBaStempel());
	}

	/**
	 * A dropped document becomes a new attachment. A dropped attachment is only relabelled when it
	 * already belongs to this document. Unknown UIDs and other classes are ignored.
	 */
	public void OnAnalyseDropUID(AnlagenAnalyseParam param, ZenlatroUID uid)
	{
		IObjectInfo drop_object = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
		if (drop_object == null)
		{
			return;
		}
		if (drop_object.IsClass(QPtDocument.class))
		{
			AnlagenFxVerwaltung.AddAnlageAsync(m_document, drop_object, param.GetBaInhalt(),
					param.GetBaStempel());
		}
		else
			if (drop_object.IsClass(QPtAnlageParam.class))
			{
				// Relabelling happens only when the object read via key 22000 equals m_document;
				// this relies on m_document being set.
				IObjectInfo doc = drop_object.GetDatenObject(22000);
				if (m_document.equals(doc))
				{
					// Content, stamp and stamp regeneration run in one transaction.
					new ZenlatroTARunnable((ThrowingRunnable) () ->
					{
						drop_object.SetDaten(20507, param.GetBaInhalt());
						drop_object.SetDaten(20508, param.GetBaStempel());
						AnlagenVerwaltung.CreateStempelTA(drop_object);
					} ).Start();
				}
			}
	}

	/**
	 * Analysed entries without an assigned attachment have nothing to edit, so the call is
	 * ignored.
	 */
	public void OnAnalyseBearbeiten(AnlagenAnalyseParam param)
	{
		AnlagenZuordnenParam zuordnung = param.GetZuordung();
		if (zuordnung != null)
		{
			OnZuordnungBearbeiten(zuordnung);
		}
	}

	public void OnAnalyseZuordnungAufheben(AnlagenAnalyseParam param)
	{
		if (param == null)
			return;
		AnlagenZuordnenParam zuordnung = param.GetZuordung();
		if (zuordnung == null || zuordnung.m_anlage == null)
		{
			return;
		}
		// Overwriting the stamp with "Anlage ?" breaks the stamp match in Zuordnen, so the
		// attachment drops out of this entry. The stamp is regenerated only after the transaction
		// thread finishes.
		new ZenlatroTARunnable((ThrowingSupplier) () -> zuordnung.m_anlage.SetDaten(20508, "Anlage ?"))//
				.ConnectThreadFinished(() -> AnlagenVerwaltung.CreateStempel(zuordnung.m_anlage))//
				.Start();
	}

	/**
	 * Does nothing before InitDialog has finished.
	 */
	public void AnlagenÜbernehmen()
	{
		if (m_init)
		{
			// Zuordnen must run before the counts because it sets the assignment that
			// GetAnzahlAnalyseOhneZuordnung reads.
			List<AnlagenZuordnenParam> offene_zuordnung_list = AnlagenDialogHelper.Zuordnen(
					m_analyse_list, m_zuordnen_list);
			int alle_analyse_count = AnlagenDialogHelper.GetAnzahlAnalyseAnlagen(m_analyse_list);
			int offene_analyse_count = AnlagenDialogHelper.GetAnzahlAnalyseOhneZuordnung(m_analyse_list);
			m_ui.m_analyse_control.SetAnlagen(m_analyse_list, offene_zuordnung_list);
			m_ui.m_TitelFlow.SetQualifiedText(GetQualifiedAnlagenText(alle_analyse_count, offene_analyse_count, offene_zuordnung_list.size()));
			// The lists were replaced, so any previous preview may show an item that no longer
			// matches and is cleared.
			ClearSelection();
		}
	}

	private void ClearSelection()
	{
		if (m_preview_helper != null)
		{
			m_ui.m_preview_control.SetPageable(new ZenlatroEmptyPagable());
		}
	}

	/**
	 * Deleting an analysed entry removes only its assigned attachment; entries without one are
	 * ignored.
	 */
	public void OnAnalyseLöschen(AnlagenAnalyseParam param)
	{
		AnlagenZuordnenParam zuordnung = param.GetZuordung();
		if (zuordnung != null)
		{
			OnZuordnungLöschen(zuordnung);
		}
	}

	public void OnZuordnungLöschen(AnlagenZuordnenParam param)
	{
		IObjectInfo anlage = param.m_anlage;
		new ZenlatroTARunnable((ThrowingRunnable) () -> AnlagenVerwaltung.RemoveAnlageTA(anlage))//
				.Start();
	}

	/**
	 * The chosen attachment takes this entry's content and stamp so it matches the entry; a
	 * cancelled choice (null) adds nothing.
	 */
	public void OnAnalyseHinzu(AnlagenAnalyseParam param)
	{
		Object anlage = AnlagenFxVerwaltung.AnlageAuswählen(m_document, m_akte, GetFXWindow());
		if (anlage != null)
		{
			AnlagenFxVerwaltung.AddAnlageAsync(m_document, anlage, param.GetBaInhalt(),
					param.GetBaStempel());
		}
	}

	/**
	 * The stamp dialog fills a wrapper of the attachment, and the wrapper is committed in a
	 * transaction. The stamp is rebuilt only after that thread finishes. Exceptions from creating
	 * or running the dialog are shown as an error message.
	 */
	public void OnZuordnungBearbeiten(AnlagenZuordnenParam param)
	{
		try
		{
			IObjectInfo anlage = param.m_anlage;
			StempelBearbeitenDialog stempel_dialog = new StempelBearbeitenDialog();
			stempel_dialog.SetAnlage(anlage);
			if (stempel_dialog.Exec(GetFXWindow()) == IWindowInterface.ReturnCode.ok)
			{
				ObjectWrapper anlagewrapper = ObjectWrapper.Get(anlage);
				stempel_dialog.GetAnlage(anlagewrapper);
				new ZenlatroTARunnable((ThrowingRunnable) () -> anlagewrapper.Commit())//
						.ConnectThreadFinished(() -> AnlagenVerwaltung.CreateStempelTA(anlage))//
						.Start();
			}
		}
		catch (Exception e)
		{
			FxMessageDialog.Error(e);
		}
	}

	/**
	 * Added without text reference: empty content and the generic stamp "Anlage ?", the same one
	 * used when unassigning.
	 */
	public void OnZuordnungHinzu(AnlagenZuordnenParam param)
	{
		Object anlage = AnlagenFxVerwaltung.AnlageAuswählen(m_document, m_akte, GetFXWindow());
		if (anlage != null)
		{
			AnlagenFxVerwaltung.AddAnlageAsync(m_document, anlage, "", "Anlage ?");
		}
	}

	public void OnZuordnungSelect(AnlagenZuordnenParam param)
	{
		// CheckPreview blocks until the helper exists, so the null check only guards against a
		// failed creation.
		CheckPreview();
		if (m_preview_helper == null)
		{
			return;
		}
		// Skips rebuilding the pageable when the helper reports the preview is already current for
		// this selection.
		if (!m_preview_helper.IsUpdateForPreviewRequired(param))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		// A null selection empties the preview instead of leaving the last attachment visible.
		if (param != null)
		{
			m_ui.m_preview_control.SetPageable(m_preview_helper.GetPageable(param.m_anlage));
		}
		else
		{
			m_ui.m_preview_control.SetPageable(new ZenlatroEmptyPagable());
		}
	}

	public void OnZuordnungOeffnen(AnlagenZuordnenParam param)
	{
		if (param != null)
		{
			// Opening runs on the Swing thread via SwingBasic.Run.
			SwingBasic.Run(() -> DocumentVerwaltung.AnlageOpen(param.get_anlage_uid()));
		}
	}

	private void InitButtons()
	{
		// Closing goes through the accept slot; the focus goes to the split pane.
		m_ui.m_CloseButton.ConnectClicked(this, SlotOnAccept);
		m_ui.m_SplitPane.SetFocus();
		m_ui.m_HelpButton.ConnectClicked(this, "OnHelp()");
	}

	public void OnHelp()
	{
		SwingHilfe.ShowPdf("anleitung_anlagen_bearbeiten.pdf");
	}

	/**
	 * ReadPreviewData restores the stored zoom onto the slider (range 200 to 1000) first, and that
	 * value is then applied to the preview directly.
	 */
	private void InitPreview()
	{
		m_ui.m_RatioSlider.SetRange(200, 1000);
		m_ui.m_RatioSlider.ConnectSliderChanged(this, "OnRatioChanged", 1, 100);
		ReadPreviewData();
		OnRatioChanged(m_ui.m_RatioSlider.GetValue());
	}

	private void CheckPreview()
	{
		if (m_preview_helper == null)
		{
			// RunAndWait makes the helper exist on return, and creation happens on the Swing
			// thread.
			SwingBasic.RunAndWait(() -> m_preview_helper = new PreviewPageableHelper());
		}
	}

	public void OnRatioChanged(Number ratio)
	{
		m_ui.m_preview_control.SetRatio(ratio.doubleValue());
	}

	/**
	 * "Anlagen" is used only for alle_anlagen above 1. Example: alle 5, nicht_gefunden 2, offene 1
	 * gives "[size:0.9em]5 Anlagen gefunden - [color:#e00000]2 Anlagen nicht
	 * zugeordnet[color:#2868a0] - 1 Anlage ohne Textbezug". With 0 and 0 it gives "Keine Anlagen
	 * im Text gefunden". With offene 0 nothing is appended.
	 */
	public String GetQualifiedAnlagenText(int alle_anlagen, int nicht_gefunden, int offene)
	{
		String anlagen_text = alle_anlagen > 1 ? "Anlagen" : "Anlage";
		String qualified_text = "[size:0.9em]";
		if (nicht_gefunden == 0)
		{
			if (alle_anlagen == 0)
			{
				qualified_text += "Keine Anlagen im Text gefunden";
			}
			else
			{
				qualified_text += StringHelper.Format("%s %s im Text gefunden - alle Anlagen zugeordnet", alle_anlagen, anlagen_text);
			}
		}
		else if (alle_anlagen == nicht_gefunden)
		{
			qualified_text += StringHelper.Format("%s %s im Text gefunden - [color:#e00000]keine Anlagen zugeordnet", alle_anlagen, anlagen_text);
		}
		else if (nicht_gefunden == 1)
		{
			qualified_text += StringHelper.Format("%s %s gefunden - [color:#e00000]1 Anlage nicht zugeordnet", alle_anlagen, anlagen_text);
		}
		else
		{
			qualified_text += StringHelper.Format("%s %s gefunden - [color:#e00000]%s Anlagen nicht zugeordnet", alle_anlagen, anlagen_text, nicht_gefunden);
		}
		if (offene == 1)
		{
			qualified_text += StringHelper.Format("[color:#2868a0] - 1 Anlage ohne Textbezug", offene);
		}
		else
			if (offene > 0)
			{
				qualified_text += StringHelper.Format("[color:#2868a0] - %s Anlagen ohne Textbezug", offene);
			}
		return qualified_text;
	}

	/**
	 * Listeners are registered before the read is queued, and the read waits for initialisation
	 * inside the read-only task queue rather than blocking the caller.
	 */
	public void SetDocument(IObjectInfo doc)
	{
		m_document = doc;
		ClearSelection();

		Network.GetClientManager().ConnectObjectDeleted(this, QPtDocument.class);
		Network.GetClientManager().ConnectObjectStateChanged(this, QPtDocument.class);
		Network.GetClientManager().ConnectObjectStateChanged(this, QPtAnlageParam.class);

		ZenlatroReadOnlyRunnable.AddTask(() ->
		{
			WaitForInit();
			ReadDocumentInBackground();
		} );

		SetFrameTitel("Anlagen: " + doc.GetItemText(11300));
	}

	@Override
	public void OnIsClosing(FXWindow window)
	{
		super.OnIsClosing(window);
		// Disconnecting, saving the view settings and clearing s_dialog all happen under the lock,
		// so the next GetDialog builds a fresh instance.
		synchronized (s_dialog_monitor)
		{
			Network.GetClientManager().Disconnect(this);
			super.ExitDialog();
			SavePreviewData();
			s_dialog = null;
		}
	}

	/**
	 * Creates the instance on first call, showing the help PDF once per local config, and returns
	 * the same instance until the window closes.
	 */
	public static AnlagenBearbeitenDialog GetDialog() throws Exception
	{
		synchronized (s_dialog_monitor)
		{
			if (s_dialog == null)
			{
				CheckFirstTimeDialog();
				s_dialog = new AnlagenBearbeitenDialog();
			}
			return s_dialog;
		}
	}

	private static void CheckFirstTimeDialog()
	{
		if (!LocalConfig.IsKey(FIRST_TIME_ANLAGEN_BEARBEITEN))
		{
			// The key is written before the PDF opens, so the guide appears only once even if
			// showing it fails.
			LocalConfig.SetText(FIRST_TIME_ANLAGEN_BEARBEITEN, "JA");
			SwingHilfe.ShowPdf("anleitung_anlagen_bearbeiten.pdf");
		}
	}

	public static boolean IsDialog()
	{
		synchronized (s_dialog_monitor)
		{
			return s_dialog != null;
		}
	}

	/**
	 * Zoom and split position are stored in AnsichtConfig and restored by ReadPreviewData on the
	 * next creation.
	 */
	private void SavePreviewData()
	{
		double zoom = m_ui.m_RatioSlider.GetValue();
		double split_pos = m_ui.m_SplitPane.GetSplitPos();
		AnsichtConfig.GetAnsichtConfig().set_anlagenbearbeiten_zoom(zoom);
		AnsichtConfig.GetAnsichtConfig().set_anlagenbearbeiten_splitpos(split_pos);
	}

	private void ReadPreviewData()
	{
		double zoom = AnsichtConfig.GetAnsichtConfig().get_anlagenbearbeiten_zoom();
		double split_pos = AnsichtConfig.GetAnsichtConfig().get_anlagenbearbeiten_splitpos();
		m_ui.m_RatioSlider.SetValue(zoom);
		m_ui.m_SplitPane.SetSplitPos(split_pos);
	}

	@Override
	public void ReadConfigSize()
	{
		// Größe nur übernehmen, solange das Fenster noch nicht angezeigt wird
		if (!IsShowing())
		{
			super.ReadConfigSize();
		}
	}

	private void WaitForInit()
	{
		// er muss zuerst mal InitDialog durchlaufen habe,
		// damit das Preview vorhanden ist
		int count = 0;
		// At most 10 polls of 500 ms, about 5 seconds; afterwards the read continues even if
		// m_init is still false.
		while (!m_init && count < 10)
		{
			Config.Sleep(500);
			count++;
		}
	}

	/**
	 * Full refresh: text analysis first, then the assignment check, then all three lists and the
	 * file are replaced. The UI update is posted to the FX thread.
	 */
	private void ReadDocumentInBackground()
	{
		m_analyse_helper.SetDocument(m_document);
		m_analyse_helper.Analysieren();
		m_analyse_helper.ZuordnungPrüfen();
		m_analyse_list = m_analyse_helper.GetAnalyseParamList();
		m_zuordnen_list = m_analyse_helper.GetZuordnenList();
		m_anlagen_uid_list = m_analyse_helper.GetAnlagenUIDList();
		m_akte = m_document.GetDatenObject(1908);
		FxBasic.Run(() -> AnlagenÜbernehmen());
	}

	/**
	 * Partial refresh for changed attachments: the text is not re-analysed, so m_analyse_list
	 * keeps its last contents.
	 */
	private void ReadAnlagenInBackground()
	{
		m_analyse_helper.ZuordnungPrüfen();
		m_zuordnen_list = m_analyse_helper.GetZuordnenList();
		m_anlagen_uid_list = m_analyse_helper.GetAnlagenUIDList();
		FxBasic.Run(() -> AnlagenÜbernehmen());
	}

	@Override
	public void OnObjectStateChanged(final Collection<ZenlatroUID> uids)
	{
		// A change to the document itself takes precedence and triggers the full reread; otherwise
		// any changed tracked attachment triggers only the assignment check.
		if (m_document != null && uids.contains(m_document.GetZenlatroUID()))
		{
			ZenlatroReadOnlyRunnable.AddTask(() -> ReadDocumentInBackground());
		}
		else
			if (ListHelper.IsAnyMatch(m_anlagen_uid_list, uids))
			{
				ZenlatroReadOnlyRunnable.AddTask(() -> ReadAnlagenInBackground());
			}
	}

	@Override
	public void OnObjectDeletedChanged(final Collection<ZenlatroUID> uids)
	{
		// When the shown document is deleted, the dialog closes on the FX thread.
		if (m_document != null && ListHelper.IsMatch(uids, m_document.GetZenlatroUID()))
		{
			FxBasic.Run(() -> OnClose());
		}
	}

	/**
	 * No reaction to callback messages, lock changes or class changes; these are empty only to
	 * satisfy ICallbackListener.
	 */
	@Override
	public void OnCallbackMessage(final Collection<String> lock_list)
	{
	}

	@Override
	public void OnObjectLockChanged(final Collection<ZenlatroUID> lock_list, final boolean lock)
	{
	}

	@Override
	public void OnClassStateChanged(final Collection<String> klasse)
	{
	}

}
