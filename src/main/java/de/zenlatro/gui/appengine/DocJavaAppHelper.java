/*
 * Holds context objects handed to JavaApps when a document is created and when it is finished. The
 * creation context bundles the wizard, the file record, the template and a free parameter map. The
 * finish context pairs the resulting document with a creation context. The factories fill these
 * objects. The Get methods cast an arbitrary object back to a context and return null for anything
 * else, including null. The constructors are package-private, so other packages obtain instances
 * only through the factories.
 */
package de.zenlatro.gui.appengine;

import de.zenlatro.core.appengine.JavaAppHelper;
import de.zenlatro.gui.fenster.DocumentAnlegenWizard;

import java.util.IdentityHashMap;

import persistent.IObjectInfo;

/**
 * Kontextobjekte fuer JavaApps, die sich in das Anlegen und Abschliessen
 * von Dokumenten einklinken.
 * 
 * Einstiegspunkt der JavaApp ist die Methode DOC_START_METHOD.
 */
public class DocJavaAppHelper extends JavaAppHelper {

	static final public String DOC_START_METHOD = "Start";
	
	
	static final public String DOC_ANLAGE_KONTEXT = "anlagekontext";
	static final public String DOC_FINISH_KONTEXT = "finishkontext";
	

	public static class DocumentAnlegenContext {
		DocumentAnlegenContext() {
		}

		public DocumentAnlegenWizard  m_wizard = null;
		public IObjectInfo m_akteinfo = null;
		public IObjectInfo m_doc_vorlageinfo = null;
		/**
		 * IdentityHashMap compares keys by reference. A lookup needs the very same String
		 * instance, such as a shared constant; an equal string built separately finds nothing.
		 */
		public IdentityHashMap<String, Object> m_param_map = new IdentityHashMap<String, Object>();
	}

	public static DocumentAnlegenContext CreateDocumentAnlegenContext(DocumentAnlegenWizard wizard, IObjectInfo akteinfo, IObjectInfo doc_vorlageinfo) {
		DocumentAnlegenContext context = new DocumentAnlegenContext();
		context.m_akteinfo = akteinfo;
		context.m_wizard = wizard;
		context.m_doc_vorlageinfo = doc_vorlageinfo;
		return context;
	}

	public static DocumentAnlegenContext GetDocumentAnlegenContext(Object object) {
		// Lets an app check which of the two contexts it was given without risking a
		// ClassCastException.
		if (object instanceof DocumentAnlegenContext) return (DocumentAnlegenContext) object;
		return null;
	}

	public static class DocumentFinishContext {
		DocumentFinishContext() {
		}

		public IObjectInfo m_docinfo = null;
		public DocumentAnlegenContext m_anlegen_context = null;
	}

	public static DocumentFinishContext CreateDocumentFinishContext(DocumentAnlegenContext anlage_context, IObjectInfo docinfo) {
		DocumentFinishContext context = new DocumentFinishContext();
		context.m_anlegen_context = anlage_context;
		context.m_docinfo = docinfo;
		return context;		
	}

	/**
	 * Builds a creation context with a null wizard, for finishing a document that was not created
	 * through the wizard; readers of m_wizard must allow for null.
	 */
	public static DocumentFinishContext CreateDocumentFinishContext(IObjectInfo akte, IObjectInfo vorlage, IObjectInfo doc) {
		DocumentFinishContext context = new DocumentFinishContext();
		context.m_anlegen_context = CreateDocumentAnlegenContext(null, akte, vorlage);
		context.m_docinfo = doc;
		return context;		
	}


	public static DocumentFinishContext GetDocumentFinishContext(Object object) {
		if (object instanceof DocumentFinishContext) return (DocumentFinishContext) object;
		return null;
	}

}
