// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.client.event;

import java.io.File;

import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ScreenshotEvent extends Event {
    private final File file;
    private ITextComponent resultMessage;

    public ScreenshotEvent(File file, ITextComponent resultMessage) {
        this.file = file;
        this.resultMessage = resultMessage;
    }

    public File getScreenshotFile() { return file; }
    public ITextComponent getResultMessage() { return resultMessage; }
    public void setResultMessage(ITextComponent value) { resultMessage = value; }
}
