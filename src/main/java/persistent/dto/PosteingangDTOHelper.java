/*
 * Exposes a PosteingangDTO's workflow user, the user's name and two stored flags for the inbox
 * list.
 */
package persistent.dto;

import persistent.IObjectInfo;

/** Display helpers for PosteingangDTO rows. */
public class PosteingangDTOHelper
{
	/**
	 * May return null when the uid does not resolve or this is not the client manager.
	 */
	public static IObjectInfo GetPostWorkflowUser(PosteingangDTO dto) { return DtoText.Obj(dto.m_postworkflow_uid); }
	public static String GetPostWorkflowName(PosteingangDTO dto) { return DtoText.Name(dto.m_postworkflow_uid); }
	public static boolean IsAbsenderJustiz(PosteingangDTO dto) { return dto.m_display_absender_justiz; }
	/**
	 * A null DTO counts as no read receipt requested.
	 */
	public static boolean IsMailLesebestätigungAngefordert(PosteingangDTO dto) { return dto != null && dto.m_lesebestaetigung; }
}
