package com.econsult.zenlatro;

public class EConsultWebAkteCache
{
}
