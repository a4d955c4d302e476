/*
 * Edits an office's access to the E-Consult web file: office ID, login name, partner number,
 * password with a confirmation copy, and a table of customer accesses. SetZugangsdaten fills the
 * fields and, when a login name is set, starts a background user-list query whose result
 * OnFinishCheckUserList uses to set a state on every table row. Each text edit runs
 * OnInhaltChanged, which enables OK and Test only for complete, matching and numeric input. Rows
 * removed by the user are collected, and OnCommitAndClose sends those deletions and then commits
 * the remaining accesses in a background task behind a wait dialog before the page is accepted.
 */
package de.zenlatro.gui.webakte;

import com.econsult.zenlatro.EConsultSOAPHelper;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.econsult.webakte.EConsultWebAkteServiceFactory;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenWebParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class KanzleiZugangDialog extends Ui_KanzleiZugangPage {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every KundenZugangDialog opened for adding or editing a customer access.
	 */
	int m_aktenkreis = 0;
	TextEditControl m_kanzlei_id_edit = new TextEditControl(fm_KanzleiIDEdit);
	TextEditControl m_anmeldename_edit = new TextEditControl(fm_AnmeldenameEdit);
	TextEditControl m_adac_partner_id = new TextEditControl(fm_ADAXPartnerNr);
	TextEditControl m_passwort_edit = new TextEditControl(fm_PasswortEdit);
	TextEditControl m_passwort_control_edit = new TextEditControl(fm_PasswortControlEdit);
	LabelControl m_bestätigung_label = new LabelControl(fm_BestaetigungLabel);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_testen_button = new ButtonControl(fm_TestenButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	ButtonControl m_kunden_hinzu_button = new ButtonControl(fm_KundenHinzuButton);
	ButtonControl m_kunden_bearbeiten_button = new ButtonControl(fm_KundenBearbeitenButton);
	ButtonControl m_kunden_entfernen_button = new ButtonControl(fm_KundenEntfernenButton);
	EConsultZugangTableControl m_kunden_view = new EConsultZugangTableControl(fm_KundenView);
	
	/**
	 * Collects each row removed by OnKundenEntfernenButton; OnCommitAndClose copies it and sends
	 * those entries as deletions.
	 */
	List<EConsultKundenPersistParam>	m_delete_zugang_list = new LinkedList<EConsultKundenPersistParam>();
	/**
	 * Assigned from the factory in CheckWebUserList and OnTesten; the background runner in
	 * CheckWebUserList calls GetUserList on it.
	 */
	IWebAkteService						service;
			
	public KanzleiZugangDialog(int aktenkreis){
		m_aktenkreis = aktenkreis;
		Init();
		SetFrameTitel("Kanzleizugang für E-Consult");
	}
	
	/**
	 * The confirm button "Entfernen" is the first button, which is why OnKundenEntfernenButton
	 * compares the result with Ergebnis.Button1.
	 */
	protected static MessageInfo me_zugang_entfernen( String name ){
		String hinweis = String.format("Möchten Sie den Webzugang von %s zur EConsult-Webakte entfernen?", name);
		return new MessageInfo("Webzugang entfernen", hinweis, "Entfernen","Abbruch", Modus.Frage);
	}
	
	/**
	 * Handlers are bound by method-name strings, so renaming any On... method also requires
	 * changing its string here. Double-clicking a row opens the same edit dialog as the edit
	 * button.
	 */
	private void Init(){
		
		m_ok_button.ConnectClicked(this,"OnCommitAndClose()");
		m_cancel_button.ConnectClicked(this,"Reject");
		
		m_testen_button.ConnectClicked(this,"OnTesten()");
		
		m_kunden_hinzu_button.ConnectClicked(this,"OnKundenHinzuButton()");
		m_kunden_bearbeiten_button.ConnectClicked(this,"OnKundenBearbeitenButton()");
		m_kunden_entfernen_button.ConnectClicked(this,"OnKundenEntfernenButton()");
		
		m_kunden_view.InitSystemSicht();
		m_kunden_view.ConnectDoubleClicked(this, "OnKundenBearbeitenButton()");
		
		m_kanzlei_id_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_anmeldename_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_passwort_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_passwort_control_edit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_kunden_view.SetLeerText("Kein Zugang für Kunden");
	}
	
	@Override
	public void OnPageActivate(){
		// Re-running the enablement check on activation makes the buttons and the mismatch label
		// match the fields as they are when the page is shown.
		super.OnPageActivate();
		OnInhaltChanged();
		
	}
	
	/**
	 * Resets every row to state 0 and disables the three customer buttons before the query starts;
	 * only OnFinishCheckUserList enables them again, so the table cannot be changed while the web
	 * result is pending. The query itself runs on the thread pool.
	 */
	private void CheckWebUserList( EConsultZugangParam zugang_param ){
		final IProgressHandler progresshandler = m_kunden_view.GetProgressEmitter();
		service = EConsultWebAkteServiceFactory.GetService();

		SetParamState( 0 );
		m_kunden_hinzu_button.SetEnabled(false);
		m_kunden_bearbeiten_button.SetEnabled(false);
		m_kunden_entfernen_button.SetEnabled(false);
		
		ZenlatroReadOnlyRunnable check_userlist_runner = new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe() {
				// Progress is reported through the table's own emitter, in indeterminate mode,
				// because the query gives no step count.
				progresshandler.SendProgress("Zugangsdaten prüfen ... ",0,10);
				progresshandler.SetIntermediate(true);
				try {
					List<EConsultKundenWebParam> web_user_list = service.GetUserList(zugang_param);
					// The user list and a caught exception go through the same emit, so the finish
					// handler tells them apart with instanceof.
					EmitAllways(web_user_list);
				} catch (Exception e) {
					EmitAllways(e);
				}
				// Reached after success and after a caught exception, so the progress display
				// always stops.
				progresshandler.StoppProgress();
			}
		};
		check_userlist_runner.ConnectFinished(this,"OnFinishCheckUserList()",Object.class);
		ZenlatroThreadPoolHelper.AddTask(check_userlist_runner);
	}

	
	/**
	 * On failure every row gets state 3; on success every row gets state 2, and rows whose user id
	 * appears in the web list also receive that web data and are marked read. Example: rows with
	 * ids A and B, web list A and C: A is updated and read, B keeps only state 2, C is ignored.
	 * The customer buttons are enabled again in both branches.
	 */
	@SuppressWarnings("unchecked")
	public void OnFinishCheckUserList(Object param){
		
		if ( param instanceof Exception ){
			SwingMessageDialog.Do("Kanzleizugang", "Mit den derzeit eingestellten Zugangsdaten konnte eine Verbindung zum Server von EConsult nicht hergestellt werden." );
			SetParamState( 3 );
			m_kunden_view.SetLeerText("Keine Verbindung");
		}
		else {
			List<EConsultKundenWebParam> web_user_list = (List<EConsultKundenWebParam>)param;
			// Built from the current table rows; if two rows share a user id, the later row in the
			// list wins.
			HashMap<String,EConsultKundenPersistParam> userid_param_map = GetUserIDParamMap();
			
			SetParamState( 2 );
			Iterator<EConsultKundenWebParam> webparam_it = web_user_list.iterator();
			while ( webparam_it.hasNext() ){
				EConsultKundenWebParam webparam = webparam_it.next();
				String user_id = webparam.m_userid;
				EConsultKundenPersistParam persistparam = userid_param_map.get(user_id);
				if ( persistparam != null ){
					persistparam.SetWebParam(webparam);
					persistparam.SetRead();
				}
			}
			
			m_kunden_view.SetLeerText("Kundenzugang nicht konfiguriert");
			
		}
		m_kunden_hinzu_button.SetEnabled(true);
		m_kunden_bearbeiten_button.SetEnabled(true);
		m_kunden_entfernen_button.SetEnabled(true);
	}
	
	private void SetParamState( int state ){
		Iterator<EConsultKundenPersistParam> param_it = m_kunden_view.GetObjectList().iterator();
		while ( param_it.hasNext() ){
			EConsultKundenPersistParam param = param_it.next();
			param.SetState(state);
		}
	}
	
	private HashMap<String,EConsultKundenPersistParam> GetUserIDParamMap(){
		HashMap<String,EConsultKundenPersistParam> userid_param_map = new HashMap<String,EConsultKundenPersistParam>();
		Iterator<EConsultKundenPersistParam> param_it = m_kunden_view.GetObjectList().iterator();
		while ( param_it.hasNext() ){
			EConsultKundenPersistParam param = param_it.next();
			userid_param_map.put(param.m_userid, param);
		}
		return userid_param_map;
	}
	
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if ( m_kanzlei_id_edit.GetText().isEmpty() ){
			nextinfo.AddInvalidComponent(m_kanzlei_id_edit.GetComponent(),"Bitte geben Sie eine Kanzlei ID ein");
		}
		else if ( !IsKanzeiIdInt() ){
			nextinfo.AddInvalidComponent(m_kanzlei_id_edit.GetComponent(),"Bitte geben Sie nur Ziffern als Kanzlei ID ein");
		}
		if ( m_anmeldename_edit.GetText().isEmpty() ){
			nextinfo.AddInvalidComponent(m_anmeldename_edit.GetComponent(),"Bitte geben Sie den Anmeldenamen ein");
		}
		if ( m_passwort_edit.GetText().isEmpty() ){
			nextinfo.AddInvalidComponent(m_passwort_edit.GetComponent(),"Bitte geben Sie eine Passwort ein");
		}
		if ( m_passwort_control_edit.GetText().isEmpty() ){
			nextinfo.AddInvalidComponent(m_passwort_control_edit.GetComponent(),"Bitte geben Sie das Kontrollpasswort ein");
		}
		
	}
	
	
	
		
	/**
	 * Runs the request synchronously on the calling thread, using a parameter object built from
	 * the current field contents, and any exception is shown in an error dialog.
	 */
	public void OnTesten(){
		service = EConsultWebAkteServiceFactory.GetService();
		try {
			EConsultSOAPHelper.GetUserListReq(GetZugangParam());
			SwingMessageDialog.Do("E-Consult Webakte", "Der Zugang wurde erfolgreich getestet.");
		}
		catch ( Exception e ){
			SwingMessageDialog.Error(e);
		}
	}
	
	/**
	 * The confirmation field is not part of the emptiness test, but an empty confirmation still
	 * blocks the buttons through the mismatch test. Example: password "x" and confirmation "" give
	 * passwort_weicht_ab true, so OK and Test are disabled and the label is shown.
	 */
	public void OnInhaltChanged(){
		OnPageChanged();
		boolean kanzlei_id_is_int = IsKanzeiIdInt();
		boolean feld_ist_leer = m_kanzlei_id_edit.GetText().isEmpty() || m_anmeldename_edit.GetText().isEmpty() || m_passwort_edit.GetText().isEmpty();
		boolean passwort_weicht_ab = ! m_passwort_edit.GetText().equals(m_passwort_control_edit.GetText());
		
		m_ok_button.SetEnabled( !feld_ist_leer && !passwort_weicht_ab && kanzlei_id_is_int );
		m_testen_button.SetEnabled( !feld_ist_leer && !passwort_weicht_ab & kanzlei_id_is_int); 
		
		m_bestätigung_label.SetVisible(passwort_weicht_ab);
	}
	
	
	/**
	 * The new access object, keyed by the chosen person's UID, is first used only to check whether
	 * the table already holds a matching row. It is added only if the customer dialog returns ok;
	 * after that the table is sorted by column 1 and the new row is selected and scrolled into
	 * view.
	 */
	public void OnKundenHinzuButton(){
		IObjectInfo person = PersonOeffnenDialog.GetPerson();
		if ( person != null ) {
			EConsultKundenPersistParam zugang = new EConsultKundenPersistParam(person.GetZenlatroUID());
			if ( ! m_kunden_view.ContainsObject(zugang) ){
				
				KundenZugangDialog kunden_dialog = new KundenZugangDialog(m_aktenkreis);
				kunden_dialog.SetNeuZugang( zugang );
				if ( kunden_dialog.Exec() == SwingMyWizard.ReturnCode.ok ){
					kunden_dialog.GetNeuZugang(zugang);
					m_kunden_view.AppendObject(zugang);
					m_kunden_view.Sortieren(1);
					m_kunden_view.SelectObject(zugang);
					m_kunden_view.ScrollToObject(zugang);
				}
			}
			else {
				SwingMessageDialog.Do("Kundenzugang", String.format("Für die Person '%s' ist bereits ein Kundenkonto eingerichtet.",person.GetItemText(22602)));
				// For an existing access, no dialog opens; the matching row is selected instead so
				// the user can see it.
				m_kunden_view.SelectObject(zugang);
				m_kunden_view.ScrollToObject(zugang);
			}
		}
	}
	
	
	/**
	 * The selected access object is changed in place only when the dialog returns ok; cancelling
	 * leaves it unchanged.
	 */
	public void OnKundenBearbeitenButton(){
		EConsultKundenPersistParam zugang = m_kunden_view.GetSelectedObject();
		if ( zugang != null ){
			KundenZugangDialog kunden_dialog = new KundenZugangDialog( m_aktenkreis );
			kunden_dialog.SetZugang(zugang);
			if ( kunden_dialog.Exec() == SwingMyWizard.ReturnCode.ok ){
				kunden_dialog.GetZugang(zugang);
			}
		}
	}
	
	/**
	 * A removed row is not deleted on the server right away; it only goes into
	 * m_delete_zugang_list, which OnCommitAndClose sends.
	 */
	public void OnKundenEntfernenButton(){
		EConsultKundenPersistParam zugang = m_kunden_view.GetSelectedObject();
		if ( zugang != null ){
			if ( SwingMessageDialog.Do( me_zugang_entfernen(zugang.GetAnzeigeName()) ) == Ergebnis.Button1 ){
				m_kunden_view.RemoveObject(zugang);
				m_delete_zugang_list.add(zugang);
			}
		}
	}
	
	
	/**
	 * Only ZenlatroParseException counts as "not an integer". Any other exception from
	 * StringHelper.Int propagates.
	 */
	private boolean IsKanzeiIdInt(){
		try {
			StringHelper.Int(m_kanzlei_id_edit.GetText());
		}
		catch ( ZenlatroParseException e ){
			return false;
		}
		return true;
	}
	
	
	/**
	 * The password is written into both password fields so that they match after loading. The
	 * table contents are replaced and sorted, and its empty text stays "Keine Verbindung" until
	 * the query started below finishes; the query starts only when the login name is non-empty.
	 */
	public void SetZugangsdaten(EConsultZugangParam zugang_param){
		m_kanzlei_id_edit.SetText(StringHelper.Int(zugang_param.m_kanzlei_id));
		m_anmeldename_edit.SetText(zugang_param.m_anmelde_name);
		m_adac_partner_id.SetText(StringHelper.Int(zugang_param.m_adac_partner_id));
		m_passwort_edit.SetText(zugang_param.m_passwort);
		m_passwort_control_edit.SetText(zugang_param.m_passwort);
		m_kunden_view.ClearAll();
		m_kunden_view.SetObjectList(zugang_param.m_person_zugang_map);
		m_kunden_view.Sortieren(1);
		m_kunden_view.SetLeerText("Keine Verbindung");
		if ( !zugang_param.m_anmelde_name.isEmpty() ){
			CheckWebUserList(zugang_param);
		}
	}
	
	/**
	 * The customer list is taken straight from the table's object list, so the parameter holds the
	 * rows as they are displayed.
	 */
	public void ReadZugangsdaten(EConsultZugangParam zugang_param){
		zugang_param.m_kanzlei_id = StringHelper.IntExt(m_kanzlei_id_edit.GetText());
		zugang_param.m_anmelde_name = m_anmeldename_edit.GetText();
		zugang_param.m_adac_partner_id = StringHelper.IntExt( m_adac_partner_id.GetText() );
		zugang_param.m_passwort = m_passwort_edit.GetText();
		zugang_param.m_person_zugang_map = m_kunden_view.GetObjectList();
	}
	
	public EConsultZugangParam GetZugangParam(){
		EConsultZugangParam zugang_param = new EConsultZugangParam();
		ReadZugangsdaten(zugang_param);
		return zugang_param;
	}
	
	
	/**
	 * Deletions are sent before the remaining accesses are committed. Their failure counts are
	 * added together, and any total above 0 is reported as one ZenlatroException.
	 */
	public void OnCommitAndClose(){
		// Both the field values and the copy of the deletion list are taken on the calling thread,
		// before the task starts, so the background work uses a fixed snapshot.
		final EConsultZugangParam zugang_param = GetZugangParam();
		final List<EConsultKundenPersistParam> delete_user_ident_list = new LinkedList<EConsultKundenPersistParam>(m_delete_zugang_list);
		
		ZenlatroReadOnlyRunnable commit_runner = new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe() {
				int error_count = 0;
				try {
					error_count += EConsultSOAPHelper.DeleteUsers(zugang_param, delete_user_ident_list);
					error_count += EConsultSOAPHelper.CommitUsers(zugang_param);
					// Example: one failed deletion plus two failed commits give error_count 3,
					// which is reported as one exception naming 3 customers.
					if ( error_count > 0 ){
						ZenlatroException zenlatro_exception = new ZenlatroException(String.format("Die Daten von %s Kunden konnten nicht aktualisiert werden. Details entnehmen Sie bitte dem logfile 'adovlux_error.log'", error_count));
						EmitAllways(zenlatro_exception);
					}
					else {
						EmitAllways("OK");
					}
				}
				catch ( Exception e ){
					EmitAllways(e);
				}
			}
		};
		
		WarteDialog warte_dialog = new WarteDialog(GetAncestor()).SetText("<html><p>Änderungen werden mit der Webakte abgeglichen. Dieser Vorgang kann aus technischen Gründen bis zu 15 Sekunden pro Kundenzugang dauern. Bitte warten Sie, bis der Dialog sich schließt.</p></html>");
		// Both handlers receive the runner's result: the wait dialog closes itself, and
		// OnCommitAndCloseFinished evaluates the result.
		commit_runner.ConnectFinished(warte_dialog, "OnClose", Object.class);
		commit_runner.ConnectFinished(this, "OnCommitAndCloseFinished()", Object.class);
		
		warte_dialog.SetReadOnlyTask(commit_runner);
		warte_dialog.HideButton();
		
		// Exec shows the wait dialog while the connected read-only task runs; the dialog is closed
		// through the OnClose connection above.
		warte_dialog.Exec();
	}
	
	/**
	 * Both branches call Accept, so the page closes even after an error, but only once the error
	 * dialog has been shown.
	 */
	public void OnCommitAndCloseFinished( Object param ){
		if ( param instanceof Exception ){
			SwingMessageDialog.Error((Exception)param);
			Accept();
		}
		else {
			Accept();
		}
	}
	
	
}
