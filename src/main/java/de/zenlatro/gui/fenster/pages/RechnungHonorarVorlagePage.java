/*
 * Adapts the fee page for fee templates. It shows the VAT panel and adds a rounding choice: 1
 * rounds up, -1 rounds down, 0 rounds commercially and is the default. Only when the
 * DEVELOP.ZENLATRO config key is set does a right-click menu let a fee's Streitwert function be
 * created, edited or deleted; OnMenu stores the clicked fee in m_working_param for the menu
 * handlers, which reset it afterwards. Template data is written and read under keys 21000 to
 * 21002.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.appengine.JavaAppHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.helper.RechnungHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class RechnungHonorarVorlagePage extends RechnungHonorarPage
{
	ComboControl m_runden_combo = new ComboControl(fm_RundenCombo);
	/**
	 * Fee picked by the last right-click, shared between OnMenu and the two menu handlers; null
	 * when no menu action is pending.
	 */
	GebuehrParamDE m_working_param = null; 
	
	public RechnungHonorarVorlagePage()
	{
		m_ust_panel.SetVisible(true);
		
		m_runden_combo.AppendFlag(1, "Aufrunden");
		m_runden_combo.AppendFlag(-1, "Abrunden");
		m_runden_combo.AppendFlag(0, "Kaufmännisch");
		
		m_runden_combo.SetCurrentFlag(0);
		
		if ( LocalConfig.IsKey("DEVELOP.ZENLATRO" ) )
			m_honorarView.ConnectRightButton(this, "OnMenu", JComponent.class);
	}
		
	@Override
	public void OnNeuClicked()
	{
		// Unlike the base page, this adds no automatic fees after inserting; the dependent fees
		// (7002) are recalculated.
		GebuehrParam gebührinfo = null;
		
		try 
		{
			RechnungVerwaltung.SetTempGebührenSet(m_honorarView.GetObjectList());
			// The extra true argument is the difference from the base call. The temp set is still
			// published first so creation sees the current list.
			gebührinfo = RechnungVerwaltung.GebührErstellen(GetTabelleId(), GetOldStreitwert(), true);
		}
		catch (Exception e) 
		{
			SwingMessageDialog.Error(e);
		}
		
		if ( gebührinfo != null )
		{
			GebührEinfügen(gebührinfo);
			// The adjustment runs before SetTempGebühren, so the temp set receives the adjusted
			// fees.
			RechnungVerwaltung.PrüfeAutomatischeAnpassung(GetTabelleId(), gebührinfo, m_honorarView.GetObjectList());
			SetTempGebühren();

			OnPageChanged();
			m_docinhaltChanged.Emit();
		}
	}
	
	public void OnMenu()
	{
		// The cast assumes every fee in the template view is a GebuehrParamDE; without a selection
		// no menu appears.
		GebuehrParamDE param = (GebuehrParamDE)m_honorarView.GetSelectedObject(); 
		if ( param != null )
		{
			m_working_param = param;

			PopmenuControl popmenu = new PopmenuControl();
			
			String streitwert_funktion = param.GetStreitwertFunktion();
			
			// An empty function offers only "neu"; an existing one can also be deleted.
			if ( streitwert_funktion.isEmpty())
			{
				popmenu.AddMenuItem("Streitwertfunktion neu", this, "OnStreitwertFunktionBearbeiten()");
			}
			else
			{
				popmenu.AddMenuItem("Streitwertfunktion bearbeiten", this, "OnStreitwertFunktionBearbeiten()");
				popmenu.AddMenuItem("Streitwertfunktion löschen", this, "OnStreitwertFunktionLoeschen()");
			}
				
			popmenu.ShowPopup( m_honorarView.GetComponent() );
		}
	}
	
	public void OnStreitwertFunktionLoeschen()
	{
		if ( m_working_param != null )
			m_working_param.SetStreitwertFunktion("");
		
		m_working_param  = null;
	}

	public void OnStreitwertFunktionBearbeiten()
	{
		if ( m_working_param != null )
		{
			String funktion = m_working_param.GetStreitwertFunktion();

			SwingMyDialog dialog = new SwingMyDialog();
			
			UserFunctionsPage functionpage = new UserFunctionsPage();
			functionpage.SetTitel("Funktion für die Streitwertberechnung eintragen");
			dialog.AddPage(functionpage);

			dialog.SetOkButtonText("Übernehmen");
			dialog.SetFrameTitel("Streitwertfunktion");

			functionpage.SetFunctions(funktion);
			
			// Cancel leaves the function unchanged. A blank entry clears it. Otherwise the source
			// must yield a first public method and then pass GetValidatedJavaSource; if either
			// check returns empty, only a notice is shown and the stored function stays as it was.
			if ( dialog.Exec() == SwingMyWizard.ReturnCode.ok )
			{
				String new_funktion = functionpage.GetFunctions();

				if ( new_funktion.trim().isEmpty() )
					m_working_param.SetStreitwertFunktion("");
				else if(JavaAppHelper.GetFirstPublicMethod(new_funktion).isEmpty() )
				{
					SwingMessageDialog.Do("Sicherheitshinweis", "Die Streitwertfunktion ist syntaktisch nicht korrekt.");
				}
				else if ( JavaAppHelper.GetValidatedJavaSource(new_funktion).isEmpty() )
				{
					SwingMessageDialog.Do("Sicherheitshinweis", "Die Streitwertfunktion enthält keinen passenden Schlüssel.");
				}
				else
					m_working_param.SetStreitwertFunktion(new_funktion);
			}
		}
		
		m_working_param = null;
	}

	@Override
	public void OnBearbeitenClicked()
	{
		// Unlike the base page, editing adds no automatic fees; the dependent fees (7002) are
		// recalculated.
		GebuehrParam gebührinfo = m_honorarView.GetSelectedObject();

		if ( gebührinfo != null )
		{
			boolean geändert = RechnungHelper.GebührBearbeiten(gebührinfo); 
			if ( geändert )
			{
				if ( RechnungVerwaltung.PrüfeAutomatischeAnpassung(GetTabelleId(), gebührinfo, m_honorarView.GetObjectList()) )
					m_honorarView.Redraw();

				OnPageChanged();
				m_docinhaltChanged.Emit();
			}				
		}
		else
			m_bearbeitenButton.SetEnabled(false);
	}
	
	/**
	 * Collects the view's fees, then stores the table id, the fee list and the rounding flag;
	 * callers read them back with SetVorlageInfo.
	 */
	public void GetVorlageInfo(IObjectInfo gebührVorlageInfo) throws Exception
	{
		List<GebuehrParam> gebühr_param_list = new LinkedList<GebuehrParam>();
		FillGebuehrenSet(gebühr_param_list);

		gebührVorlageInfo.SetDaten(21001, GetTabelleId()); 
		gebührVorlageInfo.SetDaten(21000, gebühr_param_list);
		gebührVorlageInfo.SetDaten(21002, m_runden_combo.GetCurrentFlag());
	}
	
	/**
	 * SetTabelleId runs first and may ask the user, but its result is ignored. SetGebührenSet then
	 * replaces the fees and, if any exist, takes the table id from the first one. The rounding
	 * flag is restored last.
	 */
	public void SetVorlageInfo(IObjectInfo gebührVorlageInfo)
	{
		SetTabelleId(gebührVorlageInfo.GetDatenInt(21001));
		
		List<GebuehrParam> gebührinfo_list = gebührVorlageInfo.GetDataInfo(21000).GetGebuehrParamList();
		SetGebührenSet(gebührinfo_list);
		m_runden_combo.SetCurrentFlag(gebührVorlageInfo.GetDatenInt(21002));
	}
}
