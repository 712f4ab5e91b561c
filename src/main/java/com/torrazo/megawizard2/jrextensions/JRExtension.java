/*
 * Base class of the wizard's extensions; JRPropertyImpl builds on it.
 */
package com.torrazo.megawizard2.jrextensions;

public abstract class JRExtension
{
}
