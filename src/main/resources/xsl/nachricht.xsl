<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows an EGVP or EDA message (any XML) in the browser: each element with its attributes and text, indented. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/">
		<html><head><meta charset="UTF-8"/><title>Nachricht</title>
		<style>body{font-family:sans-serif;font-size:10pt} div{margin-left:1.5em} b{color:#2868a0} i{color:#707070}</style></head>
		<body><xsl:apply-templates select="*"/></body></html>
	</xsl:template>
	<xsl:template match="*">
		<div><b><xsl:value-of select="local-name()"/></b>
			<xsl:for-each select="@*"><xsl:text> </xsl:text><i><xsl:value-of select="local-name()"/>=<xsl:value-of select="."/></i></xsl:for-each>
			<xsl:if test="normalize-space(text())"><xsl:text>: </xsl:text><xsl:value-of select="normalize-space(text())"/></xsl:if>
			<xsl:apply-templates select="*"/>
		</div>
	</xsl:template>
</xsl:stylesheet>
