package com.econsult.zenlatro;

public class EConsultSOAPHelper
{
}
