package com.econsult.service;

public class WebAkteReq
{
}
