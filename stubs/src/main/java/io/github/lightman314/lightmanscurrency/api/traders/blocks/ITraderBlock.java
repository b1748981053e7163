// Stand-in for Lightman's Currency's ITraderBlock: the interface the welvevo mod looks for by name on trader blocks.
package io.github.lightman314.lightmanscurrency.api.traders.blocks;

public interface ITraderBlock {}
