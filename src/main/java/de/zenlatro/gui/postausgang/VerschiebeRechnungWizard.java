/*
 * Drives a two-step wizard: a checklist page to pick postal items, then a page that moves the
 * picked items. A toolbar checkbox opens or closes a shared preview window, and its state is
 * stored under a local config key. Selection changes in the list push the chosen item into the
 * preview. Moving to the second page hands over the checked items, closes the preview, locks the
 * navigation buttons and starts the move; closing the wizard detaches it from the preview and
 * closes the preview.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.GenericCheckPage;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

public class VerschiebeRechnungWizard extends SwingMyWizard
{
	/**
	 * Local config key that stores whether the preview checkbox was on last time.
	 */
	public static final String CHECK_SHOW_VERSCHIEBEWIZARD_VORSCHAU = "CHECK_SHOW_VERSCHIEBEWIZARD_VORSCHAU";

	GenericCheckPage<PoststueckInfo> m_auswahl_page = new GenericCheckPage<>();
	VerschiebePage m_verschiebe_page = new VerschiebePage();

	CheckBoxControl m_vorschau_check = new CheckBoxControl( new JCheckBox( "Vorschau" ) );

	public VerschiebeRechnungWizard() {
		super( true );

		InstallPages();
		InstallVorschau();

		ConnectClose( this, "OnCloseWizard()" );

		setModalityType( Dialog.ModalityType.MODELESS );
		setModal( false );
		SetQuasiModal();

		GetNextButton().SetText( "Verschieben" );
	}

	private void InstallVorschau() {
		AddToolbarButton( m_vorschau_check.GetComponent(), 0 );
		m_vorschau_check.ConnectChecked( this, "OnVorschauChecked()" );
		m_vorschau_check.SetChecked( LocalConfig.IsBoolean( CHECK_SHOW_VERSCHIEBEWIZARD_VORSCHAU ) );
		// Called directly so the restored state takes effect at once: the preview opens or closes
		// and the value is written back.
		OnVorschauChecked();
	}

	private void InstallPages() {
		AddPage( m_auswahl_page, "Auswahl" );
		AddPage( m_verschiebe_page, "Verschieben" );
	}

	@Override
	protected void next() {
		// The base step runs first, so GetCurrentPage already returns the page just reached.
		super.next();

		if (GetCurrentPage() == m_verschiebe_page)
		{
			m_verschiebe_page.SetPoststücke( m_auswahl_page.GetCheckedList() );
			// From here the user can only close: back and cancel are hidden, and the relabelled
			// next button stays disabled until the move page allows it.
			GetBackButton().SetVisible( false );
			GetCancelButton().SetVisible( false );
			GetNextButton().SetEnabled( false );
			GetNextButton().SetText( "Schließen" );

			VorschauWindow.CloseVorschau();

			m_verschiebe_page.StartImport();
		}
	}

	/**
	 * Both setters pass the same list as the items and as the check list, and each returns the
	 * wizard for chaining.
	 */
	public VerschiebeRechnungWizard SetMailPoststücke( List<PoststueckInfo> poststück_list ) {
		m_auswahl_page.SetList( poststück_list );
		m_auswahl_page.SetCheckList( poststück_list );
		m_auswahl_page.SetTitel( "Bitte E-Mail mit Rechnungen für die Buchhaltung auswählen" ).SetWeiterOhneCheck( false )
				.AddSpalte( "Name", 20, dto -> dto.GetBezeichnung() )
				.AddSpalte( "Absender", 40, dto -> dto.GetAbsender() );

		m_auswahl_page.ConnectSelection( dto -> OnSelectionChanged( dto ) );
		return this;
	}

	public VerschiebeRechnungWizard SetBriefPoststücke( List<PoststueckInfo> poststück_list ) {
		m_auswahl_page.SetList( poststück_list );
		m_auswahl_page.SetCheckList( poststück_list );
		m_auswahl_page.SetTitel( "Bitte gescannte Rechnungen für die Buchhaltung auswählen" ).SetWeiterOhneCheck( false )
				.AddSpalte( "Dateiname", 20, dto -> dto.GetBezeichnung() );

		m_auswahl_page.ConnectSelection( dto -> OnSelectionChanged( dto ) );
		return this;
	}

	/**
	 * A null selection shows the preview's empty text instead of an item.
	 */
	private void OnSelectionChanged( PoststueckInfo dto ) {
		if (dto != null)
			VorschauWindow.SetVorschau( dto );
		else
			VorschauWindow.SetVorschau( new VorschauWindow.VorschauAuswahl().SetLeertext( "Kein Beleg ausgewählt" ) );
	}

	public void OnVorschauChecked( ) {
		if (m_vorschau_check.IsChecked())
		{
			VorschauWindow.OpenVorschau();
			// Deferred so it runs after the preview window has opened, which brings the wizard
			// back in front of it.
			SwingUtilities.invokeLater( () -> {
				toFront();
			} );
		}
		else
			VorschauWindow.CloseVorschau();

		LocalConfig.SetBoolean( CHECK_SHOW_VERSCHIEBEWIZARD_VORSCHAU, m_vorschau_check.IsChecked() );
	}

	public void OnVorschauClosed(){
		// Acts only while the wizard is visible, so a preview closed as part of closing the wizard
		// leaves the stored setting unchanged.
		if(isShowing())
		{
			m_vorschau_check.SetChecked( false );
			LocalConfig.SetBoolean( CHECK_SHOW_VERSCHIEBEWIZARD_VORSCHAU, false );
		}
	}

	public void OnCloseWizard() {
		VorschauWindow.Disconnect( this );
		VorschauWindow.CloseVorschau();
	}
}
