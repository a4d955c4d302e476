/*
 * Checks that the attachment wizard, opened for a document inside its file, does not offer that
 * document as a choice. Files and documents are dynamic proxies of IObjectInfo. The wizard runs on
 * the JavaFX thread through RunAndWait, and the list items are copied out so the assertion runs
 * afterwards.
 */
package de.zenlatro.fx.anlagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zenlatro.fx.helper.FxBasic;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import persistent.IObjectInfo;

/** Needs the JavaFX toolkit (a display; Xvfb on a headless machine). */
class AnlagenHinzuWizardTest {

	/** An object named text whose documents (6506) are dokumente. */
	static IObjectInfo Objekt(String text, List<IObjectInfo> dokumente) {
		// Only the named methods are answered; any other call returns null, and a method with a
		// primitive return type would then throw NullPointerException. GetObjectInfoList returns a
		// new list on each call, and equality is identity.
		return (IObjectInfo) Proxy.newProxyInstance(IObjectInfo.class.getClassLoader(), new Class<?>[] { IObjectInfo.class }, (proxy, method, args) -> switch (method.getName()) {
		case "GetObjectInfoList" -> new ArrayList<>(dokumente);
		case "GetItemText", "toString" -> text;
		case "equals" -> proxy == args[0];
		case "hashCode" -> System.identityHashCode(proxy);
		default -> null;
		});
	}

	@Test
	void AktuellesDokumentStehtInDerAktuellenAkteNichtZurAuswahl() {
		IObjectInfo dokument = Objekt("Klageschrift", null), vollmacht = Objekt("Vollmacht", null);
		IObjectInfo akte = Objekt("1/26", List.of(dokument, vollmacht));
		List<Object> auswahl = new ArrayList<>();
		FxBasic.RunAndWait(() -> {
			try {
				AnlagenHinzuWizard wizard = new AnlagenHinzuWizard(dokument, akte);
				// Switches the wizard to the file it was opened with.
				wizard.OnAktuelleAkte();
				// An empty filter sets the page's document list at once.
				wizard.m_doc_auswahl_page.OnFilterChanged();
				auswahl.addAll(wizard.m_doc_auswahl_page.m_ui.m_Object_ContentList.GetComponent().getItems());
			} catch (Exception e) {
				// The Runnable cannot throw checked exceptions, so they are wrapped.
				throw new RuntimeException(e);
			}
		});
		// Of Klageschrift and Vollmacht, only Vollmacht is offered, because Klageschrift is the
		// current document.
		assertEquals(List.of(vollmacht), auswahl);
	}
}
