/*
 * Stand-in for the host component builder's API, which cannot be had here: 
 * the logger that validation writes to.
 */
package com.torrazo.entityinterfaces.message;

public interface IMessageLogger
{
}
