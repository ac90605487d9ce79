/*
 * Checked exception whose message is the given name followed by " is null", for example "token is
 * null" for the name "token".
 */
package com.ixvotor;

class NullValueException extends Exception {
   public NullValueException(String name) {
      super(name.concat(" is null"));
   }
}
