/*
 * A module of the wizard, which owns connection points such as JRConnectionPoint.
 */
package com.torrazo.megawizard2.mwinterfaces;

public interface JRIModule
{
}
