/*
 * Read-only view of the fieldless message; declares nothing beyond MessageOrBuilder.
 */
package torlatro.im.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PokerMsg$LoginSuccessOrBuilder extends MessageOrBuilder {
}
