package com.econsult.zenlatro;

public class EConsultWebAkteRSVHelper
{
}
