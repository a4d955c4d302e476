package com.econsult.service;

public class ObjectFactory
{
}
