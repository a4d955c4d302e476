/*
 * Runs the booking export for one accounting period through a wizard and a chosen export app.
 * ExportPeriodeTA starts from a known period, and ExportPeriodeAuswahlTA starts from a booking
 * circle in which the user picks the period. Both load the drivers registered under "Buchung
 * Export" and run the wizard. Only when the wizard ends with ok do they pass the period, driver
 * and export directory to ExportMitApp and then update the period's state. IsFileExport and
 * IsLexwareComExport classify a driver by the text in its spalte_flag column.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.appengine.JavaAppHelper;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.IOException;
import java.util.List;

import persistent.BuchungErfassungParam;
import persistent.IObjectInfo;

public class BuchungExportHelper
{
	/**
	 * Carries the wizard's export settings to ExportMitApp, which passes only the directory on to
	 * the export app.
	 */
	public static class BuchungExportInfo
	{
		String m_exportDir = "";
		boolean m_isStapel = false;
		boolean m_isBuchhalterOffen = false;
		
		public BuchungExportInfo(String exportdir, boolean isstapel, boolean isbuchhalteroffen)
		{
			m_exportDir = exportdir;
			m_isStapel = isstapel;
			m_isBuchhalterOffen = isbuchhalteroffen;
		}
		
		
		public String GetExportDir()
		{
			return m_exportDir;
		}
		
		public boolean IsStapel()
		{
			return m_isStapel;
		}

		public boolean IsBuchhalterOffen()
		{
			return m_isBuchhalterOffen;
		}

	}

	protected static final String SKR_DATEV_FILE_EXPORT = "SKR_DATEV_FILE_EXPORT";
	protected static final String SKR_LEXWARE_FILE_EXPORT = "SKR_LEXWARE_FILE_EXPORT";
	protected static final String SKE_LEXWARE_COM_EXPORT = "SKE_LEXWARE_COM_EXPORT";

	public static final int spalte_name = 1;
	public static final int spalte_beschreibung = 2;
	/**
	 * Column index handed to GetItemText in IsFileExport to read a driver's export kind.
	 */
	public static final int spalte_flag = -123;

	public static boolean ExportPeriodeTA(IObjectInfo periodeinfo) throws Exception
	{
	   return ExportSKRLogikPeriodeTA(periodeinfo);
	}


	public static boolean ExportPeriodeAuswahlTA(IObjectInfo buchungskreisinfo) throws Exception
	{
		return ExportSKRLogikPeriodeAuswahlTA(buchungskreisinfo);
	}



	private static boolean ExportSKRLogikPeriodeTA(IObjectInfo periodeinfo) throws Exception, IOException
	{
		boolean export = false;

		BuchungExportWizard exportwizard = new BuchungExportWizard();

		List<ZenlatroAppParam> exporttreiber_list = GetSKRLogikExportTreiberInfoList();
		
		exportwizard.SetPeriodeInfo( periodeinfo );
		exportwizard.SetTreiberList( exporttreiber_list);

		if( exportwizard.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			ZenlatroAppParam export_app = exportwizard.GetExportApp();
			BuchungExportInfo exportinfo = exportwizard.GetExportInfo();
			
			// If the export app throws, the exception leaves this method before the period is
			// locked or marked, so the period keeps its previous state.
			ExportMitApp(periodeinfo, export_app, exportinfo );

			// Periode nach dem Export sperren und als exportiert markieren
			periodeinfo.SetLocked(1000, true);
			periodeinfo.SetDaten(10601, true);
			periodeinfo.SetMessage(3201);

			export = true;
		}

		return export;
	}

	
	private static boolean ExportSKRLogikPeriodeAuswahlTA(IObjectInfo buchungskreisinfo) throws Exception
	{
		boolean export = false;

		BuchungExportWizard exportwizard = new BuchungExportWizard();
		
		List<ZenlatroAppParam> exporttreiber_info_list = GetSKRLogikExportTreiberInfoList();
		
		exportwizard.SetBuchungskreis(buchungskreisinfo);
		exportwizard.SetTreiberList( exporttreiber_info_list);

		// Any result other than ok, such as cancelling, returns false and leaves the period
		// untouched.
		if( exportwizard.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			IObjectInfo periodeinfo = exportwizard.GetPeriode();
			ZenlatroAppParam export_app = exportwizard.GetExportTreiber();
			BuchungExportInfo exportinfo = exportwizard.GetExportInfo();
			
			ExportMitApp(periodeinfo, export_app, exportinfo );

			// Periode nach dem Export sperren und als exportiert markieren
		   periodeinfo.SetLocked(1000);
			periodeinfo.SetDaten(10601, true);
			periodeinfo.SetMessage(3201);

			export = true;
		}

		return export;
	}
	

	private static List<ZenlatroAppParam> GetSKRLogikExportTreiberInfoList()
	{
		return AppTransferHelper.GetCheckedAppList("Buchung Export");
	}
	
	
	public static boolean IsFileExport( IObjectInfo treiberinfo )
	{
		if( treiberinfo == null )
		{
			return false;
		}
		else
		{
			String flag = treiberinfo.GetItemText(spalte_flag);
			
			// Only the two file flags count, so any other text, including the Lexware COM flag or
			// null, gives false.
			return SKR_DATEV_FILE_EXPORT.equals(flag) || SKR_LEXWARE_FILE_EXPORT.equals(flag);			
		}		
	}
	

	public static boolean IsLexwareComExport( IObjectInfo treiberinfo )
	{
		// This is the negation of IsFileExport, so a null driver or one with an unknown flag also
		// counts as a COM export.
		return IsFileExport(treiberinfo) == false;
	}

	
	protected static void ExportMitApp(IObjectInfo periodeinfo, ZenlatroAppParam export_app, BuchungExportInfo exportinfo) throws Exception
	{
		// If any argument is null, nothing is run and no exception is raised.
		if( periodeinfo == null || export_app == null || exportinfo == null )
		{
			return;
		}

		JavaAppHelper.DoAppWithException(export_app, periodeinfo, exportinfo.GetExportDir() );
	}
	
	
	public static List<BuchungErfassungParam> GetErfassungParamList( IObjectInfo periodeinfo )
	{
		List<BuchungErfassungParam> erfassung_param_list = periodeinfo.GetDataInfo( 11703 ).GetBuchungErfassungParamList();

		return erfassung_param_list;
	}
}
