package de.zenlatro.gui.rahmen.browsewidget;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.control.DezernatParamControl;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The Akte tab (RahmenfensterAktePanel): the title bar of an Akte shows its Hauptbearbeiter's avatar, also when the Akte is opened again. */
class AkteWidgetTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// the widget's pages connect to the GUI's interface (the part of UserInterfaceSwing.Init they use); taken back below
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
	}

	@AfterEach
	void Ende()
	{
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The avatar of the title bar: the label with an icon. */
	static Object Avatar(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JLabel l && l.getIcon() != null)
				return l.getIcon();
			if (k instanceof Container kc && Avatar(kc) != null)
				return Avatar(kc);
		}
		return null;
	}

	@Test
	void AvatarStaysWhenTheSameAkteIsOpenedAgain() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		DezernatParamControl bearbeiter = new DezernatParamControl(new JTable());
		bearbeiter.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));
		bearbeiter.SetHauptbearbeiter(cm.GetAnmeldeBearbeiter().GetZenlatroUID());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9137, new DataInfo(bearbeiter.GetCheckedList()));
		akte.SetDaten(9106, new DataInfo(bearbeiter.GetBearbeiterFurTyp(100)));
		cm.EndTransaction();

		Object[] avatar = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			AkteWidget widget = new AkteWidget();
			widget.InitDatabase();
			widget.SetAkte(akte);
			avatar[0] = Avatar(widget.fm_TitelleisteControl);
			// "Akte schließen" (RahmenfensterAktePanel.RemoveBrowse), then "Akte öffnen" of the same Akte
			widget.EntladeWidget();
			widget.SetAkte(akte);
			avatar[1] = Avatar(widget.fm_TitelleisteControl);
		});
		assertNotNull(avatar[0]);
		assertNotNull(avatar[1], "the avatar of the reopened Akte");
	}
}
