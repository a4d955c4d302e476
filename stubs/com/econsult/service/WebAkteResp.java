package com.econsult.service;

public class WebAkteResp
{
}
